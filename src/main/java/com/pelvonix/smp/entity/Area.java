/*
 * One area entry with id, name and city code, plus a selection flag set through setmIsSelect.
 */
package com.pelvonix.smp.entity;

/** 区域 (getareas 返回的 list 项) */
public class Area {
    private String areaid;
    private String areaname;
    private String citycode;
    private boolean mIsSelect;

    public String getAreaid() { return areaid; }
    public String getAreaname() { return areaname; }
    public String getCitycode() { return citycode; }
    public void setmIsSelect(boolean mIsSelect) { this.mIsSelect = mIsSelect; }
}
