package com.pelvonix.smp.ui;

/**
 * 无标题对话框
 */
public class NoTitle_MsgDailog {
}
