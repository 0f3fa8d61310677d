package com.pelvonix.smp.service;

/** 用户信息已修改，需要重新加载 */
public class UserInfoUpdatedEvent {
}
