package com.pelvonix.smp.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.activity.*;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.service.NettyService;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import taldabex.widget.refreshable.PullToRefreshListView;

/** Special car (mode 3): set the trip, call a car, wait for it, ride, pay, and the orders, against the stand-in's drivers. */
public class SpecialCarTest extends ServerTest {
    private NettyService socket;

    @Before
    public void specialCarUser() {
        settings("smp.appMode", "3", "smp.lat", "39.97", "smp.lng", "116.33", "smp.city", "北京市", "smp.street", "西直门外大街", "smp.streetno", "1");
        loggedIn();
        PrefsUtil.putBoolean("SpecialLogin", true);
        PrefsUtil.putBoolean("hassuppperpasswrod", true);
    }

    /** The socket (an app static) ends as the system would close it. */
    @After
    public void closeSocket() {
        if (socket != null) socket.onDestroy();
    }

    /** The mode-3 main screen, its message service started as the system would, logged in on the socket. */
    /** The driver, car and route of a cached order that has been answered. */
    static final String CAR = "driver:{name:'王师傅',phone:'13900000001'},vehicle:{license:'京B·T0801',type:'舒适型'},"
            + "start:{addr:'西直门',latitude:39.96,longtitude:116.32},end:{addr:'天安门',latitude:39.91,longtitude:116.40}";

    private SpecialMainActivity main() {
        SpecialMainActivity a = start(SpecialMainActivity.class, new Intent());
        socket = Robolectric.buildService(NettyService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1).get();
        if (PrefsUtil.getBoolean("SpecialLogin", false)) waitFor(() -> server.log.contains("socket customer 10001"));
        return a;
    }

    /** Starts with a running order: confirms the "trip in progress" dialog, which opens the special tab. */
    private SpecialMainActivity resume() {
        SpecialMainActivity a = main();
        dialog("您有行程在进行中").findViewById(R.id.tv_confirm).performClick();
        return a;
    }

    private static SpecialFragment special(SpecialMainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof SpecialFragment) return (SpecialFragment) f;
        return null;
    }

    /** The child of the special tab that is shown, waiting for it to be the one with the tag. */
    private static View child(SpecialMainActivity a, String tag) {
        waitFor(() -> {
            Fragment f = special(a) == null ? null : special(a).getChildFragmentManager().findFragmentByTag(tag);
            return f != null && f.isVisible();
        });
        return special(a).getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String visibleChild(SpecialMainActivity a) {
        for (Fragment f : special(a).getChildFragmentManager().getFragments()) if (f != null && f.isVisible()) return f.getTag();
        return null;
    }

    private static boolean carAt(SpecialMainActivity a, double lat, double lng) {
        for (Marker m : a.getMapView().getMap().getMarkers())
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) return true;
        return false;
    }

    /** A requested order of customer 10001 in the stand-in, from 西直门 (near the user) to 天安门. */
    public static JsonObject ride() {
        return server.store.add("specialorders", JsonParser.parseString("{orderid:'9001',preorderid:'P9001',customerid:'10001',order_flag:1,"
                + "start:{addr:'西直门',latitude:39.96,longtitude:116.32},end:{addr:'天安门',latitude:39.91,longtitude:116.40}}").getAsJsonObject());
    }

    /** An order whose trip has ended, to be paid. */
    public static JsonObject toPay() {
        JsonObject r = ride();
        assertTrue(server.special.accept("9001", null) && server.special.arrive("9001") && server.special.startTrip("9001") && server.special.endTrip("9001"));
        return r;
    }

    private static SpecialPayActivity payScreen() {
        SpecialPayActivity pay = start(SpecialPayActivity.class, new Intent().putExtra(SpecialPayActivity.orderIdKey, "9001"));
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_total_price)).length() > 0);
        return pay;
    }

    /** Drop-off: 天安门, searched for on the address screen that the drop-off field opens. */
    private static void dropOff(SpecialMainActivity a, View normal) {
        normal.findViewById(R.id.tv_down_address).performClick();
        Intent pick = opened(a, SelectAddressActivity.class);
        settings("smp.lat", "39.91", "smp.lng", "116.40");
        SelectAddressActivity select = start(SelectAddressActivity.class, pick);
        type(select, R.id.et_address, "天安门");
        ListView list = select.findViewById(R.id.lv_address);
        waitFor(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(1);
        assertTrue(select.isFinishing());
    }

    /** A new user logs in from the drawer of the running screen, calls a car and is taken to paying, without a restart. */
    @Test
    public void drawerLoginThenCallAndRideToPaying() {
        SPUtils.ed.clear().commit();
        SpecialMainActivity a = main();
        click(a, R.id.rl_login_false);
        Login_Activity_V2 login = follow(a, Login_Activity_V2.class);
        type(login, R.id.et_phone_num, PHONE);
        click(login, R.id.getcheckcode);
        type(login, R.id.et_password, sms(PHONE));
        click(login, R.id.bt_login);
        waitFor(() -> login.isFinishing() && server.log.contains("socket customer 10001"));
        a.findViewById(R.id.rbtn_special).performClick();
        View normal = child(a, SpecialNormalFragment.TAG);
        waitFor(() -> text(normal, R.id.tv_up_address).length() > 0);
        dropOff(a, normal);
        waitFor(() -> text(normal, R.id.tv_price).length() > 0);
        normal.findViewById(R.id.tv_post).performClick();
        child(a, SpecialWaitFragment.TAG);
        String id = server.store.rows("specialorders").get(0).get("orderid").getAsString();
        assertTrue(server.special.accept(id, null));
        assertTrue(texts(child(a, SpecialWaitCarFragment.TAG)).contains("王师傅"));
        assertTrue(server.special.arrive(id) && server.special.startTrip(id));
        child(a, SpecialDuringTripFragment.TAG);
        assertTrue(server.special.endTrip(id));
        child(a, SpecialWaitPayFragment.TAG).findViewById(R.id.tv_post).performClick();
        assertEquals(id, opened(a, SpecialPayActivity.class).getStringExtra(SpecialPayActivity.orderIdKey));
    }

    @Test
    public void setTripEstimateAndCallACar() {
        PrefsUtil.putBoolean("SpecialLogin", false);
        SpecialMainActivity a = main();
        a.findViewById(R.id.rbtn_special).performClick();
        View normal = child(a, SpecialNormalFragment.TAG);
        // the stand-in's two free drivers are within 20 km: their cars are on the map
        waitFor(() -> carAt(a, 39.98, 116.31) && carAt(a, 39.91, 116.45));
        TextView up = normal.findViewById(R.id.tv_up_address), price = normal.findViewById(R.id.tv_price);
        assertEquals("北京市西直门外大街1", up.getText().toString());

        // pick-up: the home place, which has to be stored first (EditAddressActivity)
        normal.findViewById(R.id.tv_up_address).performClick();
        SelectAddressActivity from = follow(a, SelectAddressActivity.class);
        click(from, R.id.lay_home);
        assertEquals("请先编辑地址", toast());
        click(from, R.id.iv_edit_home);
        Intent edit = opened(from, EditAddressActivity.class);
        settings("smp.lat", "39.96", "smp.lng", "116.32");
        EditAddressActivity home = start(EditAddressActivity.class, edit);
        type(home, R.id.et_address, "幸福小区");
        ListView places = home.findViewById(R.id.lv_address);
        waitFor(() -> places.getCount() == 1);
        shadowOf(places).performItemClick(0);
        returnTo(from, edit, home);
        from.findViewById(R.id.lay_home).performClick();
        assertTrue(from.isFinishing());
        idleFor(100);
        assertEquals("幸福小区", up.getText().toString());
        // no drop-off yet: no call button to tap (placeOrder needs both places)
        assertFalse(texts(normal).contains("立即叫车"));

        dropOff(a, normal);
        waitFor(() -> price.length() > 0);
        // the stand-in's fare: 10 + 2.5/km x 11.44 km (1.3 x the straight 8.8 km) + 0.5/min x 23 min
        assertEquals("￥50.10", price.getText().toString());
        assertEquals("天安门", text(normal, R.id.tv_down_address));

        ShadowToast.reset();
        normal.findViewById(R.id.tv_post).performClick();
        assertEquals("未登录专车", toast());
        assertTrue(server.store.rows("specialorders").isEmpty());

        PrefsUtil.putBoolean("SpecialLogin", true);
        normal.findViewById(R.id.tv_post).performClick();
        View wait = child(a, SpecialWaitFragment.TAG);
        assertEquals(SpecialWaitFragment.TAG, visibleChild(a));
        assertTrue(texts(wait).contains("更多"));
        JsonObject r = server.store.rows("specialorders").get(0);
        assertEquals("幸福小区", r.getAsJsonObject("start").get("addr").getAsString());
        assertEquals(39.91, r.getAsJsonObject("end").get("latitude").getAsDouble(), 1e-9);
    }

    /** A free driver drives on between two looks at the map: his car's marker goes to where he is now. */
    @Test
    public void aFreeCarThatDroveOnMovesOnTheMap() {
        SpecialMainActivity a = main();
        a.findViewById(R.id.rbtn_special).performClick();
        child(a, SpecialNormalFragment.TAG);
        waitFor(() -> carAt(a, 39.98, 116.31) && carAt(a, 39.91, 116.45));
        JsonObject driver = server.store.find("drivers", "driverid", "1");
        driver.addProperty("latitude", 39.97);
        driver.addProperty("longtitude", 116.30);
        // the user drags the map a little: the cars around are asked for again (before the next 10 s poll)
        a.getMapView().getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.971, 116.331)));
        SpecialNormalFragment normal = (SpecialNormalFragment) special(a).getChildFragmentManager().findFragmentByTag(SpecialNormalFragment.TAG);
        waitFor(() -> normal.vehicles.stream().anyMatch(v -> v.getLocation().getLatitude() == 39.97)); // the first answer is in
        assertTrue(carAt(a, 39.97, 116.30));
        assertFalse(carAt(a, 39.98, 116.31));
    }

    @Test
    public void waitForTheDriverToAcceptAndArrive() {
        ride();
        SpecialMainActivity a = resume();
        View wait = child(a, SpecialWaitFragment.TAG);
        wait.findViewById(R.id.tv_right).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_call_service).performClick();
        assertEquals("tel:4000000000", next(a).getDataString());

        assertTrue(server.special.accept("9001", null));
        View car = child(a, SpecialWaitCarFragment.TAG);
        assertTrue(texts(car).contains("王师傅\n舒适型\n京B·T0801"));
        // waitreceive_vehicle every 3 s puts the driver's car where the stand-in has it
        waitFor(100, () -> carAt(a, 39.98, 116.31));
        assertTrue(server.special.arrive("9001"));
        waitFor(100, () -> carAt(a, 39.96, 116.32) && !carAt(a, 39.98, 116.31));
        child(a, SpecialWaitCarFragment.TAG).findViewById(R.id.tv_tell).performClick();
        assertEquals("tel:13900000001", next(a).getDataString());
    }

    @Test
    public void rideAndEndInThePayScreen() {
        ride();
        assertTrue(server.special.accept("9001", null) && server.special.arrive("9001") && server.special.startTrip("9001"));
        SpecialMainActivity a = resume();
        View trip = child(a, SpecialDuringTripFragment.TAG);
        assertTrue(texts(trip).contains("西直门\n天安门"));
        // the fare so far comes with triving_vehicle: start price 10 + one minute 0.5
        waitFor(() -> ((TextView) trip.findViewById(R.id.tv_price_decimal)).length() > 0);
        assertEquals("10", text(trip, R.id.tv_price_integer));
        assertEquals(".50元", text(trip, R.id.tv_price_decimal));
        assertTrue(carAt(a, 39.96, 116.32));
        // back from the other tab the trip is drawn anew: the car comes back with the next trip message
        a.findViewById(R.id.rbtn_drive).performClick();
        idleFor(100);
        a.findViewById(R.id.rbtn_special).performClick();
        waitFor(() -> carAt(a, 39.96, 116.32));

        assertTrue(server.special.endTrip("9001"));
        View pay = child(a, SpecialWaitPayFragment.TAG);
        pay.findViewById(R.id.tv_post).performClick();
        assertEquals("9001", opened(a, SpecialPayActivity.class).getStringExtra(SpecialPayActivity.orderIdKey));
    }

    @Test
    public void payByBalanceAndSeeItInTheOrders() {
        JsonObject r = toPay();
        String total = r.get("totalamount").getAsString();
        SpecialPayActivity pay = payScreen();
        assertTrue(shown(pay).contains("￥" + total + "\n订单编号：9001\n车型：舒适型\n车牌号：京B·T0801"));
        PayTest.payWay(pay, SpecialPayWayActivity.class, R.id.pay_yue);
        assertEquals("余额支付", text(pay, R.id.tv_pay_way_str));
        pay.findViewById(R.id.tv_pay).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.key_view).getVisibility());
        PayTest.keys(pay, "123456");
        waitFor(() -> pay.findViewById(R.id.key_view).getVisibility() == View.GONE);
        assertEquals("1003", r.get("order_status").getAsString());
        // 20 of grant first, the rest from the balance of 500
        assertEquals(500 - (Double.parseDouble(total) - 20), customer(PHONE).get("balance").getAsDouble(), 0.001);

        OrderListActivity orders = start(OrderListActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> texts(list).contains("已完成"));
        assertTrue(texts(list).contains("【专车】\n西直门\n天安门"));
    }

    /** A fare of nothing is not sent to Alipay: the pay screen turns to the balance and its keypad. */
    @Test
    public void aZeroFareIsPaidFromTheBalance() {
        toPay().addProperty("totalamount", "0");
        SpecialPayActivity pay = payScreen();
        assertEquals("￥0.00", text(pay, R.id.tv_total_price));
        click(pay, R.id.tv_pay);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.key_view).getVisibility());
        assertEquals("余额支付", text(pay, R.id.tv_pay_way_str));
    }

    /** An order detail that failed to load has no driver to call: the call button does nothing. */
    @Test
    public void callingTheDriverOfAnOrderNotLoadedDoesNothing() {
        ShadowToast.reset();
        SpecialOrderDetailActivity detail = start(SpecialOrderDetailActivity.class, new Intent().putExtra(SpecialOrderDetailActivity.orderIdKey, "9001"));
        waitFor(() -> !toast().isEmpty());
        detail.findViewById(R.id.tv_tell).performClick();
        assertNull(next(detail));
    }

    @Test
    public void ordersListDetailAndFees() {
        OrderListActivity none = start(OrderListActivity.class, new Intent());
        waitFor(() -> shown(none).contains("暂无订单"));
        JsonObject r = toPay();
        String total = r.get("totalamount").getAsString();
        SpecialMainActivity a = resume();
        child(a, SpecialWaitPayFragment.TAG);
        a.findViewById(R.id.ll_my_oder).performClick();
        OrderListActivity orders = follow(a, OrderListActivity.class);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> texts(list).contains("待支付"));
        assertFalse(shown(orders).contains("暂无订单"));
        shadowOf(list).performItemClick(1);
        SpecialOrderDetailActivity detail = follow(orders, SpecialOrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_price).equals(total));
        String shown = shown(detail);
        assertTrue(shown, shown.contains("京B·T0801") && shown.contains("王师傅") && shown.contains("西直门") && shown.contains("天安门"));
        detail.findViewById(R.id.tv_commit).performClick();
        assertEquals("9001", opened(detail, SpecialPayActivity.class).getStringExtra(SpecialPayActivity.orderIdKey));
        detail.findViewById(R.id.tv_show_detail).performClick();
        SpecialFeeDetailActivity fee = follow(detail, SpecialFeeDetailActivity.class);
        waitFor(() -> texts(fee.findViewById(R.id.tv_order_total_price)).equals("￥" + total + "\n"));
        String costs = texts(fee.findViewById(R.id.listview_fee));
        assertTrue(costs, costs.contains("起步价") && costs.contains("里程费") && costs.contains("时长费"));
    }

    @Test
    public void eachOrderStateShowsItsChild() {
        SpecialMainActivity a = main();
        a.findViewById(R.id.rbtn_special).performClick();
        child(a, SpecialNormalFragment.TAG);
        String[][] cases = {
                {"{order:{preorderid:'P9001',order_flag:1}}", SpecialWaitFragment.TAG},
                {"{order:{orderid:'9001',order_flag:2,order_status:'1001'}," + CAR + "}", SpecialWaitCarFragment.TAG},
                {"{order:{orderid:'9001',order_flag:2,order_status:'1001',travel_status:'1'}," + CAR + "}", SpecialDuringTripFragment.TAG},
                {"null", SpecialNormalFragment.TAG},
                {"{order:{orderid:'9001',order_flag:2,order_status:'1002'}," + CAR + "}", SpecialWaitPayFragment.TAG},
                // paid, cancelled, or a status without an answer: the child stays
                {"{order:{orderid:'9001',order_flag:2,order_status:'1003'}}", SpecialWaitPayFragment.TAG},
                {"{order:{orderid:'9001',order_flag:1,order_status:'1004'}}", SpecialWaitPayFragment.TAG}};
        for (String[] c : cases) {
            CacheManager2.getInstance(a).open("current_order_sp").putString("special_order", c[0]);
            special(a).refreshOrder();
            child(a, c[1]);
            assertEquals(c[0], c[1], visibleChild(a));
        }
        // an order to pay also opens its detail
        Intent detail = opened(a, SpecialOrderDetailActivity.class);
        assertEquals("9001", detail.getStringExtra(SpecialOrderDetailActivity.orderIdKey));
        assertNull(next(a));
    }

    /** Rebuilt by the system (a turn of the phone), the tabs and each order state's child come back on the new screen's map. */
    @Test
    public void aRebuiltScreenKeepsItsMap() {
        ActivityController<SpecialMainActivity> c = build(SpecialMainActivity.class, new Intent());
        c.get().findViewById(R.id.rbtn_special).performClick();
        child(c.get(), SpecialNormalFragment.TAG);
        // rebuilt with no order, then with every order state's child added
        c.recreate();
        SpecialMainActivity a = c.get();
        a.findViewById(R.id.rbtn_special).performClick();
        child(a, SpecialNormalFragment.TAG);
        String[][] cases = {
                {"{order:{preorderid:'P9001',order_flag:1}}", SpecialWaitFragment.TAG},
                {"{order:{orderid:'9001',order_flag:2,order_status:'1002'}," + CAR + "}", SpecialWaitPayFragment.TAG},
                {"{order:{orderid:'9001',order_flag:2,order_status:'1001'}," + CAR + "}", SpecialWaitCarFragment.TAG},
                {"{order:{orderid:'9001',order_flag:2,order_status:'1001',travel_status:'1'}," + CAR + "}", SpecialDuringTripFragment.TAG}};
        // the rebuilt screen's own order request may answer (no order) after a case is shown: that case is shown again
        for (String[] s : cases)
            waitFor(() -> {
                if (s[1].equals(visibleChild(a))) return true;
                CacheManager2.getInstance(a).open("current_order_sp").putString("special_order", s[0]);
                special(a).refreshOrder();
                return false;
            });
        // every child has been added; the cached order (with its car) is read again by the rebuilt ones
        c.recreate();
        SpecialMainActivity again = c.get();
        assertNotSame(a, again);
        child(again, SpecialNormalFragment.TAG);
        // the free drivers' cars are drawn on the rebuilt screen's map
        waitFor(() -> carAt(again, 39.98, 116.31) && carAt(again, 39.91, 116.45));
    }

    @Test
    public void socketLoginAndMessages() {
        PrefsUtil.putBoolean("SpecialLogin", false);
        SpecialMainActivity a = main();
        a.findViewById(R.id.rbtn_special).performClick();
        idleFor(500);
        assertFalse(server.log.contains("socket customer 10001"));
        // the login page's special-car login: the socket names its user, the stand-in then sends it the order's messages
        PrefsUtil.putBoolean("SpecialLogin", true);
        app().sendBroadcast(new Intent("loginsocket"));
        waitFor(() -> server.log.contains("socket customer 10001"));
        JsonObject r = ride();
        assertTrue(server.special.accept("9001", null));
        child(a, SpecialWaitCarFragment.TAG);
        assertTrue(server.special.arrive("9001") && server.special.startTrip("9001"));
        View trip = child(a, SpecialDuringTripFragment.TAG);
        TextView yuan = trip.findViewById(R.id.tv_price_integer), fen = trip.findViewById(R.id.tv_price_decimal);
        waitFor(() -> fen.length() > 0);
        settle();
        // the stand-in's own trip messages (every 10 s) say from now on what the one sent below says: 11.8 + 0.5 a minute, the car at 39.95,116.35
        server.store.rows("specialprice").get(0).addProperty("base", 11.8);
        server.store.rows("specialprice").get(0).addProperty("km", 0);
        JsonObject car = server.store.find("drivers", "driverid", r.get("driverid").getAsString());
        car.addProperty("latitude", 39.95);
        car.addProperty("longtitude", 116.35);
        socket.onMessage("not json");
        socket.onMessage("{header:{service:'chat'},body:{text:'hi'}}");
        socket.onMessage("{header:{service:'triving_vehicle'},body:{license:'京B·T0801',amount:'12.3',mileages:'2.0',duration:'5',location:{latitude:39.95,longtitude:116.35,time:" + (System.currentTimeMillis() + 1000) + "}}}");
        idleFor(3000);
        assertEquals("12|.30元", yuan.getText() + "|" + fen.getText());
        assertTrue(carAt(a, 39.95, 116.35));
        // no amount: the fare shown stays
        socket.onMessage("{header:{service:'triving_vehicle'},body:{amount:'',mileages:'2.1',duration:'6',location:{latitude:39.94,longtitude:116.36,time:" + (System.currentTimeMillis() + 2000) + "}}}");
        idleFor(100);
        assertEquals("12|.30元", yuan.getText() + "|" + fen.getText());
        assertEquals(SpecialDuringTripFragment.TAG, visibleChild(a));
    }

    @Test
    public void payResults() {
        toPay();
        CacheManager2.getInstance(app()).open("current_order_sp").putString("special_order", "{order:{orderid:'9001',order_flag:2,order_status:'1002'}}");
        SpecialPayActivity pay = payScreen();
        PayTest.payWay(pay, SpecialPayWayActivity.class, R.id.pay_yue);
        click(pay, R.id.tv_pay);
        PayTest.keys(pay, "111111");
        waitFor(() -> toasted("支付密码不正确"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.key_view).getVisibility());
        // Alipay answers cancelled: a failure, the screen stays for another try
        PayTest.payWay(pay, SpecialPayWayActivity.class, R.id.pay_zfb);
        click(pay, R.id.tv_pay);
        waitFor(() -> toasted("支付失败"));
        assertTrue(pay.findViewById(R.id.tv_pay).isEnabled());
        // WeChat: not installed, then cancelled in WeChat, then paid
        PayTest.payWay(pay, SpecialPayWayActivity.class, R.id.pay_wx);
        click(pay, R.id.tv_pay);
        assertEquals("未安装微信客户端", toast());
        install("com.tencent.mm");
        for (boolean paid : new boolean[]{false, true}) {
            WXAPIFactory.setPaidForTest(paid);
            pay.findViewById(R.id.tv_pay).performClick();
            follow(pay, WXPayEntryActivity.class);
            // WeChat's result reaches the pay screen: paid closes it and drops the cached order
            assertEquals(paid, pay.isFinishing());
        }
        assertEquals("", CacheManager2.getInstance(pay).open("current_order_sp").getString("special_order", ""));
        PayTask.setPaidForTest(true);
        SpecialPayActivity again = payScreen();
        click(again, R.id.tv_pay);
        waitFor(() -> again.isFinishing() && toasted("支付成功"));
    }

    /** A pay screen that was closed takes no part in a later WeChat payment (a recharge, say): the cached order stays. */
    @Test
    public void aClosedPayScreenIgnoresALaterPayment() {
        toPay();
        String order = "{order:{orderid:'9001',order_flag:2,order_status:'1002'}}";
        CacheManager2.getInstance(app()).open("current_order_sp").putString("special_order", order);
        ActivityController<SpecialPayActivity> pay = build(SpecialPayActivity.class, new Intent().putExtra(SpecialPayActivity.orderIdKey, "9001"));
        waitFor(() -> ((TextView) pay.get().findViewById(R.id.tv_total_price)).length() > 0);
        pay.pause().stop().destroy();
        start(WXPayEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", 0));
        assertEquals(order, CacheManager2.getInstance(app()).open("current_order_sp").getString("special_order", ""));
    }
}
