package com.pelvonix.smp.service;

/** 请求重新加载用户信息 */
public class RefreshUserInfoEvent {
}
