package com.pelvonix.smp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.activity.CarControlActivity;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.activity.PayActivity;
import com.pelvonix.smp.service.bluetooth.BluetoothManager;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import standin.unit.CarUnit;

/** Issue 10: car control over the network and Bluetooth, returning the car, the older control screens. */
public class CarControlTest extends ServerTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String orderId;

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** An envelope request to the server stand-in, as a client sends it; the reply body. */
    static JsonObject call(String service, String... kv) throws Exception {
        JsonObject body = new JsonObject(), env = new JsonObject(), head = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.addProperty(kv[i], kv[i + 1]);
        head.addProperty("service", service);
        env.add("header", head);
        env.add("body", body);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url()).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(env.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject r = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            assertEquals(r.toString(), "1000", r.getAsJsonObject("header").get("errorcode").getAsString());
            return r.getAsJsonObject("body");
        }
    }

    /** Customer 10001 signed in, car 501 reserved and picked up; the app keeps what its order flow keeps. */
    void pickUp() throws Exception {
        server.store.find("customers", "customerid", "10001").addProperty("sessionkey", "S1");
        PrefsUtil.putString("customerid", "10001");
        PrefsUtil.putString("sessionkey", "S1");
        orderId = call("createorder", "customerid", "10001", "sessionkey", "S1", "vehicleid", "501", "getstationid", "101").get("orderid").getAsString();
        JsonObject car = call("takecar", "customerid", "10001", "sessionkey", "S1", "orderid", orderId).getAsJsonObject("vehicle");
        PrefsUtil.putString("orderjson", "{\"orderid\":\"" + orderId + "\"}");
        PrefsUtil.putString("CarControlerSP", car.toString());
        PrefsUtil.putString("VKEY", call("getvkey", "customerid", "10001", "sessionkey", "S1", "vehicleid", "501").toString());
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** The control screen as the map's "车辆控制" opens it. */
    Empty_Activity controlScreen() {
        return open(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 7)
                .putExtra("extra", "501").putExtra("extra1", "京A·E0501"));
    }

    static CarControlFragment fragment(Empty_Activity a) {
        return (CarControlFragment) a.getSupportFragmentManager().findFragmentById(R.id.empty_fl);
    }

    static void shows(Activity a, String text) {
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /** The door state the screen shows after its next 10 s refresh. */
    static void showsAfterRefresh(Activity a, String text) {
        idleFor(10000);
        shows(a, text);
    }

    static JsonObject row(String table, String key, String id) {
        return server.store.find(table, key, id);
    }

    static String latestToast() {
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView());
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Plays the phone's Bluetooth: the car's unit (named by the key's bluetoothssid) turns up in a scan and pairs; the
     * unit stand-in then answers on the socket the app opened.
     */
    CarUnit connectUnit(CarControlFragment f) {
        CarUnit unit = new CarUnit(server.store, "501");
        BluetoothAdapter adapter = ReflectionHelpers.getStaticField(BluetoothManager.class, "mAdapter");
        shadowOf(adapter).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice dev = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(dev).setName("SMP501");
        waitFor(() -> f.vkey != null);
        f.bluetoothIcon.performClick();
        assertTrue(adapter.isDiscovering());
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, dev));
        idleFor(100);
        shadowOf(dev).setBondState(BluetoothDevice.BOND_BONDED);
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, dev));
        waitFor(() -> ReflectionHelpers.getStaticField(BluetoothManager.class, "mBluetoothSocket") != null);
        BluetoothSocket socket = ReflectionHelpers.getStaticField(BluetoothManager.class, "mBluetoothSocket");
        unit.connect(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        waitFor(() -> "已连接".equals(f.bluetoothText.getText().toString()));
        return unit;
    }

    @Test
    public void controlOverTheNetwork() throws Exception {
        pickUp();
        Empty_Activity a = controlScreen();
        for (String s : new String[]{"京A·E0501", "已上锁", "在线", "续航130 Km", "手刹已拉起", "86%"}) shows(a, s);
        waitFor(() -> fragment(a).vkey != null);
        JsonObject car = row("vehicles", "vehicleid", "501");
        a.findViewById(R.id.bt_car_open_door).performClick();
        waitFor(() -> "2".equals(car.get("door").getAsString()));
        showsAfterRefresh(a, "已解锁");
        a.findViewById(R.id.bt_car_close_door).performClick();
        waitFor(() -> "1".equals(car.get("door").getAsString()));
        showsAfterRefresh(a, "已上锁");

        a.findViewById(R.id.ic_menue_img).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.bt_close_dialog).performClick();
        assertTrue(!guide.isShowing());
        a.findViewById(R.id.im_call_service).performClick();
        assertEquals(Intent.ACTION_DIAL, next(a).getAction());
    }

    @Test
    public void controlOverBluetooth() throws Exception {
        pickUp();
        Empty_Activity a = controlScreen();
        CarUnit unit = connectUnit(fragment(a));
        String key = row("orders", "orderid", orderId).get("vkey").getAsString();
        a.findViewById(R.id.bt_car_open_door).performClick();
        waitFor(() -> unit.log.contains("VCONTROL_REQ unlock smpId=10001 vkey=" + key));
        waitFor(() -> latestToast().contains("已开门"));
        assertEquals("2", row("vehicles", "vehicleid", "501").get("door").getAsString());
        showsAfterRefresh(a, "已解锁");
        a.findViewById(R.id.bt_car_close_door).performClick();
        waitFor(() -> latestToast().contains("已锁门"));
        showsAfterRefresh(a, "已上锁");
        assertTrue(server.log.toString(), server.log.stream().noneMatch(l -> l.contains("control")));
    }

    @Test
    public void returnTheCar() throws Exception {
        pickUp();
        Empty_Activity a = controlScreen();
        waitFor(() -> fragment(a).vkey != null);
        a.findViewById(R.id.bt_back_car).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您是否确定还车?"));
        confirm();
        waitFor(a::isFinishing);
        assertEquals(1050, row("orders", "orderid", orderId).get("orderstatus").getAsInt());
        assertEquals("", PrefsUtil.getString("VKEY", "?"));
        assertEquals(PayActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "orderdata_chage".equals(i.getAction())));
    }

    @Test
    public void returnRefusals() throws Exception {
        pickUp();
        JsonObject order = row("orders", "orderid", orderId), car = row("vehicles", "vehicleid", "501");
        // 5009: the order is no longer in use; the screen says so and closes
        Empty_Activity gone = controlScreen();
        waitFor(() -> fragment(gone).vkey != null);
        order.addProperty("orderstatus", 1050);
        gone.findViewById(R.id.bt_back_car).performClick();
        confirm();
        waitFor(gone::isFinishing);
        assertTrue(latestToast().contains("订单状态已改变"));
        order.addProperty("orderstatus", 1030);

        // 6015: the car is offline, control over the network is refused
        car.addProperty("online", false);
        Empty_Activity a = controlScreen();
        waitFor(() -> fragment(a).vkey != null);
        a.findViewById(R.id.bt_car_open_door).performClick();
        waitFor(() -> latestToast().contains("车辆离线"));
        assertEquals("1", car.get("door").getAsString());

        // 5045: offline and no unit data; the unit's answers over Bluetooth go with the next return
        CarUnit unit = connectUnit(fragment(a));
        a.findViewById(R.id.bt_back_car).performClick();
        waitFor(() -> unit.log.size() == 3);
        assertTrue(unit.log.toString(), unit.log.get(0).startsWith("VSTATUS_REQ") && unit.log.get(1).startsWith("VCAN_REQ") && unit.log.get(2).startsWith("VGPS_REQ"));
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("无法获取车辆状态"));
        assertEquals(1030, order.get("orderstatus").getAsInt());
        a.findViewById(R.id.bt_back_car).performClick();
        confirm();
        waitFor(a::isFinishing);
        assertEquals(1050, order.get("orderstatus").getAsInt());
    }

    @Test
    public void olderControlScreens() throws Exception {
        pickUp();
        // the car list opens the control screen of the car tapped
        Empty_Activity host = open(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 0));
        host.getSupportFragmentManager().beginTransaction().add(R.id.empty_fl, new CarControlerListFragment()).commitNow();
        shows(host, "京A·E0501");
        ListView list = (ListView) host.findViewById(R.id.pl_list).findViewById(android.R.id.list);
        list.performItemClick(null, 1, 0);
        Intent i = next(host);
        assertEquals(7, i.getIntExtra("from", 0));
        assertEquals("501", i.getStringExtra("extra"));

        // the older activity finds the car of the order in use
        CarControlActivity old = open(CarControlActivity.class, new Intent(app(), CarControlActivity.class));
        shows(old, "已上锁");

        // the detail screens: the key's Bluetooth name and PIN; the v1 screen unlocks over the network
        Empty_Activity d = open(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 0));
        d.getSupportFragmentManager().beginTransaction().add(R.id.empty_fl, CarControlerDitalFragment.getInstance("501", "京A·E0501")).commitNow();
        shows(d, "蓝牙名称SMP501");
        shows(d, "5011");
        Bundle b = new Bundle();
        b.putString(CarControlerDitalFragment_v1.KEY_CARID, "501");
        b.putString(CarControlerDitalFragment_v1.KEY_CARNO, "京A·E0501");
        Fragment v1 = new CarControlerDitalFragment_v1();
        v1.setArguments(b);
        Empty_Activity h1 = open(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 0));
        h1.getSupportFragmentManager().beginTransaction().add(R.id.empty_fl, v1).commitNow();
        shows(h1, "锁定");
        h1.findViewById(R.id.rl_unlockcar).performClick();
        waitFor(() -> "2".equals(row("vehicles", "vehicleid", "501").get("door").getAsString()));
        showsAfterRefresh(h1, "解锁");
    }
}
