/*
 * Raw runtime readings, with helpers that turn codes into display text. Each helper reads its
 * argument, not the field, so callers pass a value such as getCmzt().
 */
package com.pelvonix.smp.model;

/** 公务车运行数据 */
public class OffCarRunTimeDetail {
    private int handbrake;      //手刹 1 拉起
    private int ign;            //点火 1 启动
    private int cmzt;           //车门 1 上锁, 2 解锁
    private int zxzt;           //在线 0 离线, 1 在线
    private int xhlc;           //续航里程 km
    private float dcdl;         //电量 0~1
    private String dw;          //档位

    public int getHandbrake() { return handbrake; }
    public int getIgn() { return ign; }
    public int getCmzt() { return cmzt; }
    public int getZxzt() { return zxzt; }
    public int getXhlc() { return xhlc; }
    public float getDcdl() { return dcdl; }
    public String getDw() { return dw; }

    public String getHandBreakState(int handbrake) {
        // Only 1 counts as raised; every other value reads as released.
        return handbrake == 1 ? "手刹已拉起" : "手刹已放下";
    }

    public String getIgnState(int ign) {
        return ign == 1 ? "已启动" : "已熄火";
    }

    public String getCarDoorState(int cmzt) {
        // 1 maps to locked and 2 to unlocked; any other code, e.g. 0, gives the unknown text.
        return cmzt == 1 ? "已上锁" : cmzt == 2 ? "已解锁" : "未知";
    }

    public String getIsOnline(int zxzt) {
        return zxzt == 1 ? "在线" : "离线";
    }
}
