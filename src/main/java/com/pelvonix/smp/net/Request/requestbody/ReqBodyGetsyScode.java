/*
 * RequestBody subclass adding one typeid string with a plain getter and setter.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyGetsyScode extends RequestBody {
    public static final String GET_SYSCODE="getsyscode";
    /**
     * Stays null until setTypeid is called.
     */
    String typeid;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
