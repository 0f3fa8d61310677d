/*
 * Holds one page of a user's notices along with page and record totals, in the same shape as the
 * coupon paging reply.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/* 根据用户ID获取通知信息   */
public class ResBodyGetNotice extends ResBodyBase implements Serializable {
    /**
     * The totals are text. Parse them, for example with Integer.parseInt(totalpage), before
     * looping over pages, and expect NumberFormatException on null or non-digit values. Nothing
     * here derives them from notices.
     */
    String totalpage;//总页数
    String totalrecords;//总记录数
    List<ResBodyGetNotice_notices> notices;//通知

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

    public List<ResBodyGetNotice_notices> getNotices() {
        return notices;
    }

    public void setNotices(List<ResBodyGetNotice_notices> notices) {
        this.notices = notices;
    }

    @Override
    public String toString() {
        return "ResBodyGetNotice{" +
                "totalpage='" + totalpage + '\'' +
                ", totalrecords='" + totalrecords + '\'' +
                ", notices=" + notices +
                '}';
    }
}
