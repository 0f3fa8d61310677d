package com.pelvonix.smp.eventbus;

/** 用户位置已更新 */
public class UserLocationEvent {
}
