package com.pelvonix.smp.service;

/** 实名认证资料已提交 */
public class CheckMailEvent {
}
