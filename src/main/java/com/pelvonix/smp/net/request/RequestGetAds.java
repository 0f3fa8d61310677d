/*
 * Ad request, filtered by the city and ad position given through the two setters.
 */
package com.pelvonix.smp.net.request;

/** 获取广告 */
public class RequestGetAds extends OfficialRequest {
    String city;
    int addPosition;

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddPosition(int addPosition) {
        this.addPosition = addPosition;
    }
}
