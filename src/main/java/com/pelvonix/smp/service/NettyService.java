/*
 * Runs the socket connection for the ride-hailing side. onStartCommand derives the port from
 * NetConstants.WEB_URL and starts the single shared connection from SocketClientManager.
 * onConnected logs in when the SpecialLogin flag is set, and the receiver registered in onCreate
 * and removed in onDestroy logs in again on each loginsocket broadcast. onMessage turns each
 * message into an EventBus event chosen by its header.service value. login sends the stored phone
 * number as both phone and account.
 */
package com.pelvonix.smp.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.nettysoket.NettySocketClient;
import com.pelvonix.nettysoket.SocketClientManager;
import com.pelvonix.smp.App;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.entity.SpecialVehicle;
import com.pelvonix.smp.entity.UseVehicleInfo;
import com.pelvonix.smp.net.base.SocketRequest;
import com.pelvonix.smp.service.eventbus.OrderRefreshEvent;
import com.pelvonix.smp.service.eventbus.VehicleInfoEvent;
import com.pelvonix.smp.service.eventbus.VehicleLocationEvent;
import com.pelvonix.smp.util.PrefsUtil;

import java.net.URI;

import de.greenrobot.event.EventBus;

/**
 * 专车模式的消息服务：连接服务器地址同一主机的“端口+1”，收到的消息转成事件发到 EventBus。
 * 消息为一行 JSON {"header":{"service":类型,...},"body":{...}}：
 * waitreceive_vehicle 为司机车辆位置，triving_vehicle 为行程信息，order_status 为订单状态变化。
 * 专车登录后（SpecialLogin，或登录页的 "loginsocket" 广播）以手机号登录长连接，服务器按它推送该用户的消息。
 */
public class NettyService extends Service implements NettySocketClient.MessageListener {
    private static final String TAG = "NettyService";
    private final Gson gson = new Gson();
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            login();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(loginReceiver, new IntentFilter("loginsocket"));
    }

    private void login() {
        String phone = PrefsUtil.getString("phone", "");
        // The body stays null and Gson omits null fields by default, so only the header is sent;
        // an empty phone is still sent when none is stored.
        SocketClientManager.getInstance().getConnection().send(gson.toJson(new SocketRequest<Object>("login", phone, phone)));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        URI server = URI.create(NetConstants.WEB_URL);
        int port = server.getPort() != -1 ? server.getPort() : "https".equals(server.getScheme()) ? 443 : 80;
        SocketClientManager.getInstance().getConnection().start(server.getHost(), port + 1, this);
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // again and restarts the connection.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(loginReceiver);
        SocketClientManager.getInstance().getConnection().close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to the service and must start it.
        return null;
    }

    @Override
    public void onConnected(boolean connected) {
        if (App.DEBUG) Log.d(TAG, "connected " + connected);
        if (connected && PrefsUtil.getBoolean("SpecialLogin", false)) login();
    }

    @Override
    public void onMessage(String message) {
        try {
            JsonObject root = new JsonParser().parse(message).getAsJsonObject();
            // A missing header or service field makes this throw, which lands in the catch below
            // instead of breaking the listener.
            String type = root.getAsJsonObject("header").get("service").getAsString();
            JsonElement body = root.get("body");
            if ("waitreceive_vehicle".equals(type)) {
                EventBus.getDefault().post(new VehicleLocationEvent(gson.fromJson(body, SpecialVehicle.class)));
            } else if ("triving_vehicle".equals(type)) {
                EventBus.getDefault().post(new VehicleInfoEvent(gson.fromJson(body, UseVehicleInfo.class)));
            } else if ("order_status".equals(type)) {
                // The body is ignored here; the event only signals that an order's state changed.
                EventBus.getDefault().post(new OrderRefreshEvent());
            } else if (App.DEBUG) {
                Log.d(TAG, "unknown message " + message);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "bad message " + message, e);
        }
    }
}
