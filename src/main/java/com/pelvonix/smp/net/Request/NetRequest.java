/*
 * Generic request envelope that pairs a RequestHead, created up front, with a typed body;
 * setHeader(String) sets only the service name and returns this for chaining.
 */
package com.pelvonix.smp.net.Request;

import java.io.Serializable;

public class NetRequest <T extends RequestBody> implements Serializable{

    RequestHead header = new RequestHead();
    T body;

    public void setBody(T body) {
        this.body = body;
    }

    public NetRequest setHeader(String service) {
        header.setService(service);
        return this;
    }

    public void setHeader(RequestHead header) {
        this.header = header;
    }
}
