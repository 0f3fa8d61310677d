/*
 * Holds the coupons found for an exchange code as a list of ResBodyGetCouponByCode_list rows,
 * stored and returned by reference. toString embeds the list's own text form.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/*根据优惠券的兑换码获取优惠券信息   */
public class ResBodyGetCouponByCode extends ResBodyBase implements Serializable {
    List<ResBodyGetCouponByCode_list> list;//优惠券数据集合

    public List<ResBodyGetCouponByCode_list> getList() {
        return list;
    }

    public void setList(List<ResBodyGetCouponByCode_list> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ResBodyGetCouponByCode{" +
                "list=" + list +
                '}';
    }
}
