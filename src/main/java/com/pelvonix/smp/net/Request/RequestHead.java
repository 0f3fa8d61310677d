/*
 * Serializable request header holding only the service name, which NetRequest.setHeader(String)
 * fills in.
 */
package com.pelvonix.smp.net.Request;

import java.io.Serializable;

public class RequestHead implements Serializable{

    String service;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
