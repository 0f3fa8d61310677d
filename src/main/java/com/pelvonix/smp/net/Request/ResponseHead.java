/*
 * Same pair as NetResponsHeader, except that errorcode is an int here, not a string.
 */
package com.pelvonix.smp.net.Request;

import java.io.Serializable;

public class ResponseHead implements Serializable {
    int errorcode;
    String errorinfo;

    public int getErrorcode() {
        return errorcode;
    }

    public String getErrorinfo() {
        return errorinfo;
    }
}
