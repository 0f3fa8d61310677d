/*
 * Live vehicle data reply: raw codes for range, battery, online state, handbrake, ignition, gear
 * and doors, with static helpers that turn each code into a display label.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.net.NetResponsBody;

/** 车辆运行数据 */
public class ResBodyCarRunTimeInfo extends NetResponsBody {
    int xhlc;       //续航里程 Km
    float dcdl;     //电池电量 0~1
    int zxzt;       //在线状态 0:离线 1:在线
    int ss;         //手刹 1:拉起
    int dhys;       //点火钥匙 1:点火
    String dw;      //档位
    int cmzt;       //车门状态(同 DoorStatus) 3:上锁 2:解锁

    public int getXhlc() { return xhlc; }
    public float getDcdl() { return dcdl; }
    public int getZxzt() { return zxzt; }
    public int getSs() { return ss; }
    public int getDhys() { return dhys; }
    public String getDw() { return dw; }
    public int getCmzt() { return cmzt; }

    /**
     * Only 1 counts as raised; any other value, including 0 from an absent field, reads as
     * lowered.
     */
    public static String getSSstate(int ss) {
        return ss == 1 ? "手刹已拉起" : "手刹已放下";
    }

    public static String getAccstate(int dhys) {
        return dhys == 1 ? "已点火" : "已熄火";
    }

    /**
     * Three outcomes: 3 gives locked, 2 gives unlocked, and anything else, such as 0, gives 未知.
     */
    public static String getCarDoorState(int cmzt) {
        return cmzt == 3 ? "已上锁" : cmzt == 2 ? "已解锁" : "未知";
    }

    public static String getIsonline(int zxzt) {
        return zxzt == 1 ? "在线" : "离线";
    }
}
