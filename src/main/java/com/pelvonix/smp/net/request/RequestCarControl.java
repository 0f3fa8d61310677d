/*
 * Remote control request: controlType picks the action on top of the shared fields.
 */
package com.pelvonix.smp.net.request;

/** 车辆远程控制 */
public class RequestCarControl extends OfficialRequest {
    int controlType;

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }
}
