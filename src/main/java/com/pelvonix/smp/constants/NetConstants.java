package com.pelvonix.smp.constants;

/**
 * 服务器地址. 全部由一个设置派生: 系统属性 smp.server (如 http://127.0.0.1:8080);
 * 未设置时用正式环境的地址. DebugModeSwitchListener 运行时可改写.
 */
public class NetConstants {

    /** 设置了 smp.server 时返回它(去掉末尾的 /), 否则返回 def */
    public static String server(String def) {
        String s = System.getProperty("smp.server");
        return s == null || s.isEmpty() ? def : s.replaceAll("/+$", "");
    }

    public static String WEB_URL = server("https://www.rental.example");
    public static String URL_BASE = WEB_URL;
    /** JSON 接口 {"header":{"service":..},"body":{..}} */
    public static String URL = WEB_URL + "/api/app";
    /** 文件上传 */
    public static String UPLOAD = URL;
    /** 支付网页, 以 / 结尾 */
    public static String Baseurl = WEB_URL + "/";
}
