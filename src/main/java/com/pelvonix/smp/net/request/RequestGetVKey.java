package com.pelvonix.smp.net.request;

/** 获取车辆钥匙 */
public class RequestGetVKey extends OfficialRequest {
}
