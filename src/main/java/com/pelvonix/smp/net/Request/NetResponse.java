/*
 * Generic response envelope that holds a ResponseHead and a body typed to a ResponseBody subclass;
 * both stay null until they are set.
 */
package com.pelvonix.smp.net.Request;

import java.io.Serializable;

public class NetResponse <T extends ResponseBody> implements Serializable {

    ResponseHead header;
    T body;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public ResponseHead getHeader() {
        return header;
    }

    public void setHeader(ResponseHead header) {
        this.header = header;
    }
}
