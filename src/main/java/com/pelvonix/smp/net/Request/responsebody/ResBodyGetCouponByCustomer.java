/*
 * Holds one page of a customer's coupons along with page and record totals, which arrive as
 * Strings next to the coupon list.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/*根据客户id获取相应的多张优惠券信息     */
public class ResBodyGetCouponByCustomer extends ResBodyBase implements Serializable {
    /**
     * Paging loops must parse this, for example with Integer.parseInt(totalpage), which throws
     * NumberFormatException on null or non-digit text. Nothing here checks that coupons.size() is
     * consistent with the totals.
     */
    String totalpage;//总页数
    String totalrecords;//总记录数
    List<ResBodyGetCouponByCustomer_coupons> coupons;//优惠券

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public String getTotalrecords() {
        return totalrecords;
    }

    public void setTotalrecords(String totalrecords) {
        this.totalrecords = totalrecords;
    }

    public List<ResBodyGetCouponByCustomer_coupons> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<ResBodyGetCouponByCustomer_coupons> coupons) {
        this.coupons = coupons;
    }

    @Override
    public String toString() {
        return "ResBodyGetCouponByCustomer{" +
                "totalpage='" + totalpage + '\'' +
                ", totalrecords='" + totalrecords + '\'' +
                ", coupons=" + coupons +
                '}';
    }
}
