/*
 * Read-only record of one official car application: approval and usage status codes, vehicle and
 * station details, and time strings, plus a mutable selected flag. Identity rests on id alone,
 * through equals and hashCode.
 */
package com.pelvonix.smp.model;

import java.io.Serializable;

/** 公务车用车申请 */
public class Apply implements Serializable {
    private int id;
    private int businessType;
    /**
     * status and useCarStatus are raw codes; nothing here maps them to text.
     */
    private int status;             //审批状态
    private int useCarStatus;       //用车状态
    private int vehicleId;
    private String license;
    private String vehicleType;
    private String getStationId;
    private String getStationName;
    private String getStationAddress;
    private String retStationName;
    private String retStationAddress;
    private String applyTime;
    private String passTime;        //审批时间
    private String expectStartTime;
    private String expectEndTime;
    private String realStartTime;
    private String realEndTime;
    private String description;     //申请备注
    private String replyDesc;       //审批意见
    /**
     * The only settable field; it plays no part in equality.
     */
    private boolean selected;

    public int getId() { return id; }
    public int getBusinessType() { return businessType; }
    public int getStatus() { return status; }
    public int getUseCarStatus() { return useCarStatus; }
    public int getVehicleId() { return vehicleId; }
    public String getLicense() { return license; }
    public String getVehicleType() { return vehicleType; }
    public String getGetStationId() { return getStationId; }
    public String getGetStationName() { return getStationName; }
    public String getGetStationAddress() { return getStationAddress; }
    public String getRetStationName() { return retStationName; }
    public String getRetStationAddress() { return retStationAddress; }
    public String getApplyTime() { return applyTime; }
    public String getPassTime() { return passTime; }
    public String getExpectStartTime() { return expectStartTime; }
    public String getExpectEndTime() { return expectEndTime; }
    public String getRealStartTime() { return realStartTime; }
    public String getRealEndTime() { return realEndTime; }
    public String getDescription() { return description; }
    public String getReplyDesc() { return replyDesc; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /** 同一 id 即同一申请 (列表翻页时去重) */
    @Override
    public boolean equals(Object o) {
        // instanceof rejects null and accepts subclasses such as CarApplication, so an Apply and a
        // CarApplication with the same id are equal. selected and every other field are ignored.
        return o instanceof Apply && id == ((Apply) o).id;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, e.g. id 7 hashes to 7.
        return id;
    }
}
