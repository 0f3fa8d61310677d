/*
 * Drives the car control screens against the in-process test server. pickUp books and collects car
 * 501 and writes the preferences the screen reads, and controlScreen opens it. Each test then
 * checks the shown text, the server's live vehicle and order rows, toasts, dialogs or the next
 * intent. connectUnit stands in for the phone's Bluetooth with Robolectric shadows and attaches a
 * CarUnit to the socket the app opens, so Bluetooth tests call it after the screen's vkey has
 * loaded and before pressing controls. In the store, door "2" follows an open command and "1"
 * follows a close.
 */
package com.pelvonix.smp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.activity.*;
import com.pelvonix.smp.service.bluetooth.BluetoothManager;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.unit.CarUnit;

/** Car control over the network and Bluetooth, returning the car, the older control screens. */
public class CarControlTest extends ServerTest {
    /**
     * Set by pickUp, so any test that reads it must call pickUp first.
     */
    private String orderId;

    /** Customer 10001 signed in, car 501 reserved and picked up; the app keeps what its order flow keeps. */
    void pickUp() {
        loggedIn();
        orderId = order("501", "101", new String[0]);
        // The vehicle object from the "takecar" reply is what the control screen later reads back
        // from CarControlerSP.
        JsonObject car = call("takecar", "orderid", orderId).getAsJsonObject("vehicle");
        // Only the orderid field is written, which is all this minimal orderjson holds.
        PrefsUtil.putString("orderjson", "{\"orderid\":\"" + orderId + "\"}");
        PrefsUtil.putString("CarControlerSP", car.toString());
        // The whole getvkey reply is stored as a string; returnTheCar expects a return to leave it
        // as "".
        PrefsUtil.putString("VKEY", call("getvkey", "vehicleid", "501").toString());
    }

    /** The control screen as the map's "车辆控制" opens it. */
    Empty_Activity controlScreen() {
        // The same from 7 and "extra" car id that the car list sends (olderControlScreens asserts
        // both), plus the plate in extra1.
        return start(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 7)
                .putExtra("extra", "501").putExtra("extra1", "京A·E0501"));
    }

    static CarControlFragment fragment(Empty_Activity a) {
        // The cast assumes the activity's empty_fl holds this fragment type, as from 7 gives here.
        return (CarControlFragment) a.getSupportFragmentManager().findFragmentById(R.id.empty_fl);
    }

    static void shows(Activity a, String text) {
        // A substring match on the shown text, polled until it appears.
        waitFor(() -> shown(a).contains(text));
    }

    /** The door state the screen shows after its 10 s refreshes (a late reply to an earlier one may show first). */
    static void showsAfterRefresh(Activity a, String text) {
        // Advancing the clock 10000 ms lets the periodic refresh run; the short 1000 ms wait then
        // allows only its reply to land.
        idleFor(10000);
        waitFor(1000, () -> shown(a).contains(text));
    }

    /**
     * Plays the phone's Bluetooth: the car's unit (named by the key's bluetoothssid) turns up in a scan and pairs; the
     * unit stand-in then answers on the socket the app opened.
     */
    CarUnit connectUnit(CarControlFragment f) {
        CarUnit unit = new CarUnit(server.store, "501");
        // BluetoothManager keeps its own adapter in the static mAdapter, so both it and the
        // default adapter are enabled.
        BluetoothAdapter adapter = ReflectionHelpers.getStaticField(BluetoothManager.class, "mAdapter");
        shadowOf(adapter).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice dev = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // This name has to match the key's bluetoothssid for the scan result to be taken as the
        // car's unit.
        shadowOf(dev).setName("SMP501");
        // The icon is clicked only once the key has loaded, so the scan runs with the key in
        // place.
        waitFor(() -> f.vkey != null);
        f.bluetoothIcon.performClick();
        // Confirms that the click started discovery before a found device is reported.
        assertTrue(adapter.isDiscovering());
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, dev));
        // Lets the found-device handler run before the device is reported as bonded.
        idleFor(100);
        shadowOf(dev).setBondState(BluetoothDevice.BOND_BONDED);
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, dev));
        // The app opens its socket only after the bond broadcast, so the static field is polled
        // until it is set.
        waitFor(() -> ReflectionHelpers.getStaticField(BluetoothManager.class, "mBluetoothSocket") != null);
        BluetoothSocket socket = ReflectionHelpers.getStaticField(BluetoothManager.class, "mBluetoothSocket");
        // The unit reads what the app writes to the socket and feeds its replies into the socket's
        // input.
        unit.connect(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        // The connection counts as complete only when the label reads "已连接".
        waitFor(() -> "已连接".equals(f.bluetoothText.getText().toString()));
        return unit;
    }

    @Test
    public void controlOverTheNetwork() {
        pickUp();
        Empty_Activity a = controlScreen();
        // These initial values come from the store's car 501 row through the server.
        for (String s : new String[]{"京A·E0501", "已上锁", "在线", "续航130 Km", "手刹已拉起", "86%"}) shows(a, s);
        waitFor(() -> fragment(a).vkey != null);
        // A live store row, so later reads see the door value the server writes.
        JsonObject car = server.store.find("vehicles", "vehicleid", "501");
        click(a, R.id.bt_car_open_door);
        waitFor(() -> "2".equals(car.get("door").getAsString()));
        showsAfterRefresh(a, "已解锁");
        click(a, R.id.bt_car_close_door);
        waitFor(() -> "1".equals(car.get("door").getAsString()));
        showsAfterRefresh(a, "已上锁");

        // The menu opens a guide dialog, which must close when its own button is pressed.
        a.findViewById(R.id.ic_menue_img).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.bt_close_dialog).performClick();
        assertFalse(guide.isShowing());
        click(a, R.id.im_call_service);
        // The call-service button hands off to the dialer with ACTION_DIAL.
        assertEquals(Intent.ACTION_DIAL, next(a).getAction());
    }

    @Test
    public void controlOverBluetooth() {
        pickUp();
        Empty_Activity a = controlScreen();
        CarUnit unit = connectUnit(fragment(a));
        // The key held on the order row is the one the unit must receive with each command.
        String key = server.store.find("orders", "orderid", orderId).get("vkey").getAsString();
        click(a, R.id.bt_car_open_door);
        // The exact request line carries customer 10001 and that key, proving the command went to
        // the unit.
        waitFor(() -> unit.log.contains("VCONTROL_REQ unlock smpId=10001 vkey=" + key));
        waitFor(() -> toasted("已开门"));
        // The CarUnit shares server.store, so its unlock shows up in the vehicle row even without
        // a network call.
        assertEquals("2", server.store.find("vehicles", "vehicleid", "501").get("door").getAsString());
        showsAfterRefresh(a, "已解锁");
        click(a, R.id.bt_car_close_door);
        waitFor(() -> toasted("已锁门"));
        showsAfterRefresh(a, "已上锁");
        // No server log line may mention "control", so both commands must have gone only over
        // Bluetooth.
        assertTrue(server.log.toString(), server.log.stream().noneMatch(l -> l.contains("control")));
    }

    @Test
    public void foundUnitIsNotReportedMissing() {
        pickUp();
        CarControlFragment f = fragment(controlScreen());
        // Only the default adapter is enabled here; no socket or unit is needed for this check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice dev = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(dev).setName("SMP501");
        waitFor(() -> f.vkey != null);
        f.bluetoothIcon.performClick();
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, dev));
        // finding the unit ends the scan
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idleFor(100);
        // After a found device followed by discovery finishing, the label must be in "绑定中" rather
        // than reporting the unit missing.
        assertEquals("绑定中", f.bluetoothText.getText().toString());
    }

    @Test
    public void returnTheCar() {
        pickUp();
        Empty_Activity a = controlScreen();
        waitFor(() -> fragment(a).vkey != null);
        click(a, R.id.bt_back_car);
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("您是否确定还车?"));
        confirm();
        waitFor(a::isFinishing);
        // A confirmed return moves the order row to 1050.
        assertEquals(1050, server.store.find("orders", "orderid", orderId).get("orderstatus").getAsInt());
        assertEquals("", PrefsUtil.getString("VKEY", "?"));
        opened(a, PayActivity.class);
        // The return also sends the "orderdata_chage" broadcast.
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "orderdata_chage".equals(i.getAction())));
    }

    @Test
    public void returnRefusals() {
        pickUp();
        JsonObject order = server.store.find("orders", "orderid", orderId), car = server.store.find("vehicles", "vehicleid", "501");
        // 5009: the order is no longer in use; the screen says so and closes
        Empty_Activity gone = controlScreen();
        waitFor(() -> fragment(gone).vkey != null);
        // The status is changed behind the screen's back to 1050, the value a return itself sets,
        // so the server refuses this return.
        order.addProperty("orderstatus", 1050);
        click(gone, R.id.bt_back_car);
        confirm();
        waitFor(gone::isFinishing);
        assertTrue(toasted("订单状态已改变"));
        // Restores 1030, the status the following return checks expect to remain until one
        // succeeds.
        order.addProperty("orderstatus", 1030);

        // 6015: the car is offline, control over the network is refused
        car.addProperty("online", false);
        Empty_Activity a = controlScreen();
        waitFor(() -> fragment(a).vkey != null);
        click(a, R.id.bt_car_open_door);
        waitFor(() -> toasted("车辆离线"));
        // The refused command leaves the door at "1".
        assertEquals("1", car.get("door").getAsString());

        // 5045: offline and no unit data; the unit's answers over Bluetooth go with the next return
        CarUnit unit = connectUnit(fragment(a));
        click(a, R.id.bt_back_car);
        // Pressing return makes the app query the unit three times: status, CAN, then GPS, as
        // checked next.
        waitFor(() -> unit.log.size() == 3);
        assertTrue(unit.log.toString(), unit.log.get(0).startsWith("VSTATUS_REQ") && unit.log.get(1).startsWith("VCAN_REQ") && unit.log.get(2).startsWith("VGPS_REQ"));
        confirm();
        // The first return fails with this dialog and the order stays at 1030; the second
        // succeeds.
        dialog("无法获取车辆状态");
        assertEquals(1030, order.get("orderstatus").getAsInt());
        click(a, R.id.bt_back_car);
        confirm();
        waitFor(a::isFinishing);
        assertEquals(1050, order.get("orderstatus").getAsInt());
    }

    @Test
    public void detailScreenUnlocksOverTheNetworkWithoutBluetooth() {
        pickUp();
        Empty_Activity d = start(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 0));
        // commitNow puts the fragment in empty_fl at once, before the shown-text checks begin.
        d.getSupportFragmentManager().beginTransaction().add(R.id.empty_fl, CarControlerDitalFragment.getInstance("501", "京A·E0501")).commitNow();
        shows(d, "130.0km");
        d.findViewById(R.id.bt_open).performClick();
        // No Bluetooth is set up in this test, so the door change can only have come over the
        // network.
        waitFor(() -> "2".equals(server.store.find("vehicles", "vehicleid", "501").get("door").getAsString()));
    }

    @Test
    public void olderControlScreens() {
        pickUp();
        // the car list opens the control screen of the car tapped
        Empty_Activity host = start(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 0));
        host.getSupportFragmentManager().beginTransaction().add(R.id.empty_fl, new CarControlerListFragment()).commitNow();
        shows(host, "京A·E0501");
        ListView list = (ListView) host.findViewById(R.id.pl_list).findViewById(android.R.id.list);
        // Position 1 is passed straight to the click; the asserts below show it is car 501's row.
        list.performItemClick(null, 1, 0);
        Intent i = next(host);
        assertEquals(7, i.getIntExtra("from", 0));
        assertEquals("501", i.getStringExtra("extra"));

        // the older activity finds the car of the order in use
        CarControlActivity old = start(CarControlActivity.class, new Intent(app(), CarControlActivity.class));
        shows(old, "已上锁");

        // the detail screens: the key's Bluetooth name and PIN, the car's state; the v1 screen unlocks over the network
        Empty_Activity d = start(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 0));
        d.getSupportFragmentManager().beginTransaction().add(R.id.empty_fl, CarControlerDitalFragment.getInstance("501", "京A·E0501")).commitNow();
        shows(d, "蓝牙名称SMP501");
        shows(d, "5011");
        shows(d, "130.0km");
        Bundle b = new Bundle();
        // The v1 fragment takes the car id and plate from its arguments under these keys.
        b.putString(CarControlerDitalFragment_v1.KEY_CARID, "501");
        b.putString(CarControlerDitalFragment_v1.KEY_CARNO, "京A·E0501");
        Fragment v1 = new CarControlerDitalFragment_v1();
        v1.setArguments(b);
        Empty_Activity h1 = start(Empty_Activity.class, new Intent(app(), Empty_Activity.class).putExtra("from", 0));
        h1.getSupportFragmentManager().beginTransaction().add(R.id.empty_fl, v1).commitNow();
        shows(h1, "锁定");
        h1.findViewById(R.id.rl_unlockcar).performClick();
        waitFor(() -> "2".equals(server.store.find("vehicles", "vehicleid", "501").get("door").getAsString()));
        showsAfterRefresh(h1, "解锁");
    }
}
