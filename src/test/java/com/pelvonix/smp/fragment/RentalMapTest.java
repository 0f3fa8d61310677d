package com.pelvonix.smp.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.activity.ChoiseStationActivity;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.activity.Login_Activity_V2;
import com.pelvonix.smp.activity.Main_Activity_V1;
import com.pelvonix.smp.activity.OrderSelecterActivity;
import com.pelvonix.smp.activity.PayActivity;
import com.pelvonix.smp.activity.SpecialMainActivity;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.service.order.EmptyOrderCallback;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/** Issue 9: the rental map (modes 1/2 and the self-drive tab of mode 3), its order states and pick-up. */
public class RentalMapTest extends ServerTest {
    @Before
    public void inBeijing() {
        RentedCarEntranceFragment.instance = null;
        System.setProperty("smp.lat", "39.9840");
        System.setProperty("smp.lng", "116.3170");
        System.setProperty("smp.city", "北京市");
        System.setProperty("smp.citycode", "131");
    }

    @After
    public void clear() {
        for (String k : new String[]{"smp.lat", "smp.lng", "smp.city", "smp.citycode", "smp.appMode"}) System.clearProperty(k);
    }

    /** Logs customer 10001 in through the app's own login request. */
    public static void login() {
        new AccountApi(app(), null).login("13800000001", "123456", "116.3170", "39.9840", "131");
        waitFor(() -> PrefsUtil.getBoolean("isLogin", false) && !PrefsUtil.getString("sessionkey", "").isEmpty());
    }

    /** Reserves the vehicle through the app's order request (as the order screen does); stores the order like it. */
    public static void reserve(String station, String type, String vehicle) {
        OrderServiceImpl s = new OrderServiceImpl();
        s.setListener(new EmptyOrderCallback());
        s.postOrderForCustomer(station, station, type, vehicle, new Date(), new Date(System.currentTimeMillis() + 3600000), Arrays.asList("1"));
        waitFor(() -> !PrefsUtil.getString("ORDER_CREATE_RES", "").isEmpty());
    }

    /** The map's action button with a station chosen: the order screen opens and submits its first vehicle. */
    static void reserveOnScreen(Activity main) {
        main.findViewById(R.id.tv_order_control).performClick();
        OrderSelecterActivity sel = start(OrderSelecterActivity.class, next(main));
        waitFor(() -> screen(sel).contains("车牌号："));
        sel.findViewById(R.id.postorder).performClick();
        waitFor(sel::isFinishing);
    }

    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The station markers on the map: station name → the free-car count it carries. */
    static Map<String, Integer> stationMarkers(BaiduMap map) {
        Map<String, Integer> out = new TreeMap<>();
        for (Marker m : map.getMarkers()) {
            Object d = data(m);
            if (d instanceof StationInfo) out.put(((StationInfo) d).getStationname(), ((StationInfo) d).getCanusenum());
        }
        return out;
    }

    static Object data(Marker m) {
        return m.getExtraInfo() == null ? null : ((MarkDataBase) m.getExtraInfo().getSerializable("marker_data")).getData();
    }

    static Marker marker(BaiduMap map, String station) {
        for (Marker m : map.getMarkers())
            if (data(m) instanceof StationInfo && station.equals(((StationInfo) data(m)).getStationname())) return m;
        throw new AssertionError("no marker " + station);
    }

    static Map<String, Integer> seeded() {
        Map<String, Integer> m = new TreeMap<>();
        m.put("中关村站", 2);
        m.put("五道口站", 1);
        m.put("国贸站", 1);
        m.put("陆家嘴站", 2);
        return m;
    }

    @Test
    public void mapShowsStationsChoosesOneAndNavigates() {
        login();
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).equals(seeded()));
        waitFor(() -> screen(main).contains("您的位置：北京市"));
        waitFor(() -> {
            for (Marker m : map.getMarkers()) if (m.getPosition().latitude == 39.984 && m.getPosition().longitude == 116.317) return true;
            return false;
        });
        assertEquals(5, map.getMarkers().size());

        map.performMarkerClick(marker(map, "五道口站"));
        assertTrue(screen(main).contains("五道口站\n"));
        assertTrue(screen(main).contains("海淀区成府路 28 号"));
        assertTrue(screen(main).contains("立即用车"));
        map.performMarkerClick(marker(map, "中关村站"));
        String s = screen(main);
        assertTrue(s, s.contains("中关村站\n") && s.contains("海淀区中关村大街 1 号") && !s.contains("五道口站"));

        // navigation: the chooser hands the station to the installed map app
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app().getPackageManager()).installPackage(baidu);
        main.findViewById(R.id.iv_navigation).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_baidu_map).performClick();
        Intent nav = next(main);
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        assertEquals("baidumap://map/navi?location=39.9833,116.3162", nav.getDataString());

        // the action button reserves at the chosen station
        main.findViewById(R.id.tv_order_control).performClick();
        Intent order = next(main);
        assertEquals(OrderSelecterActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(101, ((StationInfo) order.getSerializableExtra(OrderSelecterActivity.STATION_EXTRA_KEY)).getSsid());

        // a tap on the empty map clears the choice
        map.performMapClick(new LatLng(39.95, 116.30));
        assertFalse(screen(main).contains("中关村站"));
        main.findViewById(R.id.tv_order_control).performClick();
        assertEquals("请先在地图上选择站点", toast());
    }

    @Test
    public void reservedOrderIsPickedUpFromTheMapAndTheCountsFollow() {
        login();
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).equals(seeded()));

        map.performMarkerClick(marker(map, "中关村站"));
        reserveOnScreen(main);
        waitFor(() -> screen(main).contains("去取车"));
        assertTrue(screen(main).contains("取车网点：中关村站"));
        assertTrue(screen(main).contains("京A·E0501"));
        assertEquals("only the pick-up station is drawn", 1, stationMarkers(map).size());

        main.findViewById(R.id.tv_order_control).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("取车之后将开始计费"));
        d.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screen(main).contains("车辆控制"));
        JsonObject o = server.store.find("orders", "customerid", "10001");
        assertEquals(1030, o.get("orderstatus").getAsInt());
        assertFalse(o.get("realgettime").getAsString().isEmpty());
        assertTrue(screen(main).contains("请选择还车网点"));
        // all stations again, 中关村站 now with one free car
        waitFor(() -> Integer.valueOf(1).equals(stationMarkers(map).get("中关村站")) && stationMarkers(map).size() == 4);

        main.findViewById(R.id.tv_order_control).performClick();
        Intent control = next(main);
        assertEquals(Empty_Activity.class.getName(), control.getComponent().getClassName());
        assertEquals(7, control.getIntExtra("from", 0));
        assertEquals("501", control.getStringExtra("extra"));
    }

    static Main_Activity_V1 mapScreen() {
        RentedCarEntranceFragment.instance = null;
        return start(Main_Activity_V1.class, new Intent());
    }

    /** The order state stored by the order requests picks the button and what it does. */
    @Test
    public void orderStateDecidesTheButton() {
        String[][] cases = {{"", "立即用车"}, {"{\"orderStatus\":1010}", "去取车"}, {"{\"orderStatus\":1030}", "车辆控制"},
                {"{\"orderStatus\":1050}", "去支付"}, {"{\"orderStatus\":1070}", "立即用车"}};
        for (String[] c : cases) {
            PrefsUtil.putString("orderjson", c[0]);
            Main_Activity_V1 main = mapScreen();
            idleFor(100);
            assertEquals(c[0], c[1], ((android.widget.TextView) main.findViewById(R.id.tv_order_control)).getText().toString());
        }
        PrefsUtil.putString("orderjson", "{\"orderStatus\":1050}");
        Main_Activity_V1 main = mapScreen();
        main.findViewById(R.id.tv_order_control).performClick();
        assertEquals(PayActivity.class.getName(), next(main).getComponent().getClassName());

        PrefsUtil.putString("orderjson", "{\"orderStatus\":1030}");
        main = mapScreen();
        main.findViewById(R.id.tv_order_control).performClick();
        assertNull(next(main));
        assertEquals("没有获取到车辆信息", toast());

        PrefsUtil.putString("orderjson", "");
        main = mapScreen();
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).size() == 4);
        map.performMarkerClick(marker(map, "国贸站"));
        main.findViewById(R.id.tv_order_control).performClick();
        assertEquals("not logged in: login first", Login_Activity_V2.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void selfDriveTabShowsStationsAndPicksUp() {
        System.setProperty("smp.appMode", "3");
        login();
        SpecialMainActivity main = start(SpecialMainActivity.class, new Intent());
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).equals(seeded()));
        assertTrue(screen(main), screen(main).contains("一键用车"));
        map.performMarkerClick(marker(map, "五道口站"));
        waitFor(() -> screen(main).contains("空闲车辆数：1"));
        assertTrue(screen(main).contains("站点：五道口站"));
        assertTrue(screen(main).contains("海淀区成府路 28 号"));

        // another station from the station list
        main.findViewById(R.id.tv_normal_station).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent choose = next(main);
        ChoiseStationActivity cs = start(ChoiseStationActivity.class, choose);
        waitFor(() -> screen(cs).contains("朝阳区"));
        ListView areas = (ListView) cs.findViewById(R.id.listcity);
        areas.performItemClick(areas.getChildAt(1), 1, 1);
        waitFor(() -> screen(cs).contains("国贸站"));
        ListView list = (ListView) cs.findViewById(R.id.liststaticion);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, shadowOf(cs).getResultIntent());
        waitFor(() -> screen(main).contains("站点：国贸站"));
        map.performMarkerClick(marker(map, "五道口站"));
        waitFor(() -> screen(main).contains("站点：五道口站"));

        reserveOnScreen(main);
        waitFor(() -> screen(main).contains("去取车"));
        assertTrue(screen(main).contains("车牌号：京A·E0503"));
        main.findViewById(R.id.tv_order_control).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screen(main).contains("车辆控制"));
        assertEquals(1030, server.store.find("orders", "vehicleid", "503").get("orderstatus").getAsInt());
    }

    @Test
    public void orderDetailTakesTheCar() {
        login();
        reserve("103", "3", "504");
        MyOrderBody.Orders item = new com.google.gson.Gson().fromJson(server.store.find("orders", "vehicleid", "504").toString(), MyOrderBody.Orders.class);
        Empty_Activity detail = start(Empty_Activity.class, new Intent().putExtra("from", Empty_Activity.FROM_ORDER_DETAIL).putExtra("order_item", item));
        waitFor(() -> screen(detail).contains("国贸站"));
        detail.findViewById(R.id.bt_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "取车成功".equals(toast()));
        assertEquals(1030, server.store.find("orders", "vehicleid", "504").get("orderstatus").getAsInt());
        waitFor(() -> screen(detail).contains("立即还车") && screen(detail).contains("车辆控制"));
    }
}
