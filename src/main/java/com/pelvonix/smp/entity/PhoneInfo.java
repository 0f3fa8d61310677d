/*
 * Holds only an IMEI string, which can be set but not read.
 */
package com.pelvonix.smp.entity;

/** 登录时上送的手机信息 */
public class PhoneInfo {
    private String imei;

    public void setImei(String imei) { this.imei = imei; }
}
