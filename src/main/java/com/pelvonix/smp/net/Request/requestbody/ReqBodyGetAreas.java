/*
 * Serializable body for the getareas service that carries only a city code string; it extends
 * RequestBody, so NetRequest accepts it.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyGetAreas extends RequestBody {
    public static final String GET_AREAS="getareas";
    String citycode;

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
