package com.pelvonix.smp.service;

/** 认证完成，关闭认证各步骤的页面 */
public class FinishEvent {
}
