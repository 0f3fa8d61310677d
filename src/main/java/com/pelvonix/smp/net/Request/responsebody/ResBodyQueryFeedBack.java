/*
 * Holds one page of a feedback query: the page and record totals as text, and a list of
 * ResBodyQueryFeedBack_feedbacks items. The getter returns the same list reference the setter
 * stored, so callers who mutate it change this object. A null list stays null rather than becoming
 * empty.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyQueryFeedBack extends ResBodyBase implements Serializable {

    String totalpage;//总页数
    String totalrecords;//总记录数
    List<ResBodyQueryFeedBack_feedbacks> feedbacks;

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
    public List<ResBodyQueryFeedBack_feedbacks> getFeedbacks() {
        return feedbacks;
    }
    public void setFeedbacks(List<ResBodyQueryFeedBack_feedbacks> feedbacks) {
        this.feedbacks = feedbacks;
    }

    @Override
    public String toString() {
        return "ResBodyQueryFeedBack{" +
                "totalpage='" + totalpage + '\'' +
                ", totalrecords='" + totalrecords + '\'' +
                ", feedbacks=" + feedbacks +
                '}';
    }
}
