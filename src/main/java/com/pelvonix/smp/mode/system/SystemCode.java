package com.pelvonix.smp.mode.system;

/** 系统代码 (getsyscode 的 list 项) */
public class SystemCode {
    private String code;
    private String name;
}
