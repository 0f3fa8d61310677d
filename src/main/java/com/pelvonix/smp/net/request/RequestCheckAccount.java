package com.pelvonix.smp.net.request;

/** 检查官用车用户 */
public class RequestCheckAccount extends OfficialRequest {
}
