package com.pelvonix.smp.model;

/** 公务车用车状态 */
public enum OfficialCarStatus {
    COMPLETE    //已还车
}
