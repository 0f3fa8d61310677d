/*
 * Shared flat fields for official-car requests; subclasses fill them in directly or through the
 * setters.
 */
package com.pelvonix.smp.net.request;

/** 官用车请求的公共字段 (平铺的 JSON, 没有 header) */
public class OfficialRequest {
    String account;
    String key;
    /**
     * Boxed, so a company or vehicle id that is never set stays null instead of 0.
     */
    Integer companyId;
    Integer vehicleId;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
