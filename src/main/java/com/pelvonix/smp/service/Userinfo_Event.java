/*
 * Event carrying a message and an optional LOGIN or LOGOUT type. The type stays null unless
 * setInfoType is called, and that method returns the same event so it can be chained.
 */
package com.pelvonix.smp.service;

/** 用户信息改变事件; 登录/退出时带上类型 */
public class Userinfo_Event {
    public enum INFO_TYPE {
        LOGIN, LOGOUT
    }

    private final String message;
    private INFO_TYPE type;

    public Userinfo_Event(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }

    public INFO_TYPE getType() { return type; }

    public Userinfo_Event setInfoType(INFO_TYPE type) {
        this.type = type;
        return this;
    }
}
