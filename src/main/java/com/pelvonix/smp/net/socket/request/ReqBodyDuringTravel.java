/*
 * Body for the trip-status message; Gson writes its one private field under the key travelstatus.
 */
package com.pelvonix.smp.net.socket.request;

/** 长连接 triving_vehicle 的请求体：行程状态 */
public class ReqBodyDuringTravel {
    private String travelstatus;

    public ReqBodyDuringTravel(String travelstatus) {
        this.travelstatus = travelstatus;
    }
}
