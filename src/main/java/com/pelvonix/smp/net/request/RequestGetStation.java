/*
 * Asks for the stations in the city whose code setCityCode supplies.
 */
package com.pelvonix.smp.net.request;

/** 获取站点 */
public class RequestGetStation extends OfficialRequest {
    String cityCode;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
