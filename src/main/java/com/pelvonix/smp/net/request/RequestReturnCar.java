package com.pelvonix.smp.net.request;

/** 还车 */
public class RequestReturnCar extends OfficialRequest {
}
