/*
 * Live trip data: plate, current cost, mileage and duration as text, plus the vehicle position in
 * SpecialVehicle.Location form.
 */
package com.pelvonix.smp.entity;

/** 专车行程中的实时信息 */
public class UseVehicleInfo {
    private String license;
    private String amount;      //当前费用
    private String mileages;    //里程
    private String duration;    //时长
    private SpecialVehicle.Location location;

    public String getLicense() { return license; }
    public String getAmount() { return amount; }
    public String getMileages() { return mileages; }
    public String getDuration() { return duration; }
    public SpecialVehicle.Location getLocation() { return location; }
}
