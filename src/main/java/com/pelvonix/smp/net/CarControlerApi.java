/*
 * Static wrappers that each send one car service through HttpHelper.send with fixed body keys.
 * Every call includes customerid, so NetApi.request adds the signing key whenever that value is
 * non-null. Replies arrive as raw JSON text in the xUtils callback on the main thread.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;

import static com.pelvonix.smp.net.HttpHelper.send;

/** 车辆和车控接口 */
public class CarControlerApi {

    public static void getMyCar(String customerid, String sessionkey, String page, String pagesize, RequestCallBack<String> cb) {
        send("vehiclelist", cb, "customerid", customerid, "sessionkey", sessionkey, "page", page, "pagesize", pagesize);
    }

    public static void getCarbyId(String customerid, String sessionkey, String vehicleid, RequestCallBack<String> cb) {
        send("getvehicle", cb, "customerid", customerid, "sessionkey", sessionkey, "vehicleid", vehicleid);
    }

    public static void getCarRuntimeInfo(String customerid, String sessionkey, String vehicleid, RequestCallBack<String> cb) {
        send("vehicleoperatingdata", cb, "customerid", customerid, "sessionkey", sessionkey, "vehicleid", vehicleid);
    }

    /**
     * The parameter order here is customerid, vehicleid, sessionkey, unlike the other methods, so
     * callers must not swap the last two.
     */
    public static void getVkey(String customerid, String vehicleid, String sessionkey, RequestCallBack<String> cb) {
        send("getvkey", cb, "customerid", customerid, "vehicleid", vehicleid, "sessionkey", sessionkey);
    }

    /** controltype 为 ControlCmd 的值 */
    public static void controlCarById(String customerid, String sessionkey, String vehicleid, String controltype, RequestCallBack<String> cb) {
        send("vehiclecontrol", cb, "customerid", customerid, "sessionkey", sessionkey, "vehicleid", vehicleid, "controltype", controltype);
    }
}
