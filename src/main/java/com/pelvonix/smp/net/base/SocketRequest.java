/*
 * Wraps one long-connection message: the constructor fills the header map once and setBody
 * attaches the payload, so Gson writes header and body side by side.
 */
package com.pelvonix.smp.net.base;

import java.util.HashMap;
import java.util.Map;

/** 长连接的一条消息, Gson 后为 {"header":{"service","phone","account"},"body":{..}} */
public class SocketRequest<T> {
    final Map<String, String> header = new HashMap<>();
    T body;

    public SocketRequest(String service, String phone, String account) {
        header.put("service", service);
        header.put("phone", phone);
        header.put("account", account);
    }

    public void setBody(T body) {
        this.body = body;
    }
}
