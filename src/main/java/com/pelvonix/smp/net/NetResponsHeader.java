/*
 * Holds the header errorcode and errorinfo as strings, so a success test compares text. With no
 * setters, only same-package code or reflection fills these fields.
 */
package com.pelvonix.smp.net;

import java.io.Serializable;

/** 返回的 header: errorcode 1000 为成功 */
public class NetResponsHeader implements Serializable {
    String errorcode;
    String errorinfo;

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrorinfo() {
        return errorinfo;
    }

    @Override
    public String toString() {
        return "NetResponsHeader{errorcode=" + errorcode + ", errorinfo=" + errorinfo + "}";
    }
}
