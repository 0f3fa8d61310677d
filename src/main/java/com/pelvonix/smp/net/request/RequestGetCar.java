package com.pelvonix.smp.net.request;

/** 获取车辆信息 */
public class RequestGetCar extends OfficialRequest {
}
