/*
 * Serializable body for the getcitys service with a single baidu_code string, usable as a
 * NetRequest body through RequestBody.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyGetCitys extends RequestBody {
    public static final String GET_CITY = "getcitys";
    String baidu_code;

    public String getBaidu_code() {
        return baidu_code;
    }

    public void setBaidu_code(String baidu_code) {
        this.baidu_code = baidu_code;
    }
}
