package com.pelvonix.smp.net.request;

/** 车辆实时信息 */
public class RequestGetCarRunTimeInfo extends OfficialRequest {
}
