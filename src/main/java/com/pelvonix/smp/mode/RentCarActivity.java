/*
 * Read-only record of a campaign: an id, page and image URLs, and begin and end times kept as
 * strings.
 */
package com.pelvonix.smp.mode;

/** 充值活动 */
public class RentCarActivity {
    private int actid;
    private String activityUrl;     //活动页面
    private String imgUrl;
    private String beginTime;       //yyyy-MM-dd HH:mm:ss
    private String endTime;

    public int getActid() { return actid; }
    public String getActivityUrl() { return activityUrl; }
    public String getImgUrl() { return imgUrl; }
    public String getBeginTime() { return beginTime; }
    public String getEndTime() { return endTime; }
}
