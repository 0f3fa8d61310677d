/*
 * Drives the rental map screens (Main_Activity_V1, and SpecialMainActivity in app mode 3) against
 * the test server from ServerTest, whose six seeded stations are listed by seeded(). Nearly every
 * test first waits until the station markers match that map, then taps markers and the action
 * button and checks panel text, outgoing intents, toasts and the server's order rows. The marker
 * helpers share one path: data() unwraps the MarkDataBase stored under "marker_data", and
 * stationMarkers, marker and users filter on the type of that payload. inBeijing runs before every
 * test, so the location settings are in place before a screen starts.
 */
package com.pelvonix.smp.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.activity.*;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.service.order.EmptyOrderCallback;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.util.PrefsUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** The rental map (modes 1/2 and the self-drive tab of mode 3), its order states and pick-up. */
public class RentalMapTest extends ServerTest {
    @Before
    public void inBeijing() {
        beijing();
    }

    /** The user (as the location stand-in reports) at 中关村 in Beijing. */
    public static void beijing() {
        // These coordinates are the ones the user-marker check in
        // mapShowsStationsChoosesOneAndNavigates expects, written there as 39.984 and 116.317.
        settings("smp.lat", "39.9840", "smp.lng", "116.3170", "smp.city", "北京市", "smp.citycode", "131");
    }

    /** Reserves the vehicle through the app's order request (as the order screen does); stores the order like it. */
    public static void reserve(String station, String type, String vehicle) {
        // The EmptyOrderCallback listener lets the request run with no screen attached.
        OrderServiceImpl s = new OrderServiceImpl();
        s.setListener(new EmptyOrderCallback());
        // The same station id fills both station arguments, the time window runs from now to one
        // hour later (3600000 ms), and the last argument is a fixed one-item list.
        s.postOrderForCustomer(station, station, type, vehicle, new Date(), new Date(System.currentTimeMillis() + 3600000), Arrays.asList("1"));
        // The request answers asynchronously, so this waits until its stored answer is non-empty;
        // callers such as orderDetailTakesTheCar can then read the order row right away.
        waitFor(() -> !PrefsUtil.getString("ORDER_CREATE_RES", "").isEmpty());
    }

    /** The map's action button with a station chosen: the order screen opens and submits its first vehicle. */
    static void reserveOnScreen(Activity main) {
        main.findViewById(R.id.tv_order_control).performClick();
        OrderSelecterActivity sel = follow(main, OrderSelecterActivity.class);
        // The licence-plate label appears only once the selector has loaded its vehicles, so the
        // submit click below has a vehicle to post.
        waitFor(() -> shown(sel).contains("车牌号："));
        sel.findViewById(R.id.postorder).performClick();
        // The selector finishing is the sign that the submit went through; the caller's following
        // waits can then look for the new order state.
        waitFor(sel::isFinishing);
    }

    /** The station markers on the map: station name → the free-car count it carries. */
    static Map<String, Integer> stationMarkers(BaiduMap map) {
        // Markers whose payload is not a StationInfo, such as the user marker, are skipped. A
        // TreeMap keeps the names sorted, so a failed equality against seeded() prints in a stable
        // order. If two markers carry the same name, the later one overwrites the earlier.
        Map<String, Integer> out = new TreeMap<>();
        for (Marker m : map.getMarkers()) {
            Object d = data(m);
            if (d instanceof StationInfo) out.put(((StationInfo) d).getStationname(), ((StationInfo) d).getCanusenum());
        }
        return out;
    }

    static Object data(Marker m) {
        // A marker without extra info yields null, so every instanceof test on the result fails
        // for it instead of throwing.
        return m.getExtraInfo() == null ? null : ((MarkDataBase) m.getExtraInfo().getSerializable("marker_data")).getData();
    }

    static Marker marker(BaiduMap map, String station) {
        for (Marker m : map.getMarkers())
            if (data(m) instanceof StationInfo && station.equals(((StationInfo) data(m)).getStationname())) return m;
        // Fails the test and names the station when no marker carries it; when several match, the
        // first one found is returned.
        throw new AssertionError("no marker " + station);
    }

    /**
     * These are the free-car counts each station marker should carry at the start. Stations with 0
     * free cars still get a marker. After a pick-up, 中关村站 drops from 2 to 1, as
     * reservedOrderIsPickedUpFromTheMapAndTheCountsFollow checks.
     */
    static Map<String, Integer> seeded() {
        Map<String, Integer> m = new TreeMap<>();
        m.put("中关村站", 2);
        m.put("五道口站", 1);
        m.put("国贸站", 1);
        m.put("陆家嘴站", 2);
        m.put("解放碑站", 0);
        m.put("朝天门站", 0);
        return m;
    }

    @Test
    public void mapShowsStationsChoosesOneAndNavigates() {
        login();
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).equals(seeded()));
        // the user's place: the address shown and a marker of its own
        waitFor(() -> shown(main).contains("您的位置：北京市")
                && map.getMarkers().stream().anyMatch(m -> m.getPosition().latitude == 39.984 && m.getPosition().longitude == 116.317));

        map.performMarkerClick(marker(map, "五道口站"));
        // The name followed by a newline shows the station name on its own line in the panel, and
        // 立即用车 is the button text when there is no order.
        waitFor(() -> shown(main).contains("五道口站\n") && shown(main).contains("海淀区成府路 28 号") && shown(main).contains("立即用车"));
        map.performMarkerClick(marker(map, "中关村站"));
        // The check that 五道口站 is absent proves that choosing a second station replaces the first
        // panel rather than adding to it.
        waitFor(() -> shown(main).contains("中关村站\n") && shown(main).contains("海淀区中关村大街 1 号") && !shown(main).contains("五道口站"));

        // navigation: the chooser hands the station to the installed map app
        install("com.baidu.BaiduMap");
        click(main, R.id.iv_navigation);
        press(R.id.btn_baidu_map);
        Intent nav = next(main);
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // The URI carries the station's Baidu coordinates as they are, whereas the Gaode test
        // expects a shifted pair.
        assertEquals("baidumap://map/navi?location=39.9833,116.3162", nav.getDataString());

        // the action button reserves at the chosen station
        click(main, R.id.tv_order_control);
        Intent order = opened(main, OrderSelecterActivity.class);
        // The station passed to the order screen is the chosen 中关村站, whose id is 101;
        // orderDetailTakesTheCar shows id 103 as 国贸站.
        assertEquals(101, ((StationInfo) order.getSerializableExtra(OrderSelecterActivity.STATION_EXTRA_KEY)).getSsid());

        // a tap on the empty map clears the choice
        map.performMapClick(new LatLng(39.95, 116.30));
        assertFalse(shown(main).contains("中关村站"));
        click(main, R.id.tv_order_control);
        assertEquals("请先在地图上选择站点", toast());
    }

    /** The Gaode map app reads its own coordinates (GCJ-02), so the station's Baidu ones reach it converted. */
    @Test
    public void gaodeNavigationGetsConvertedCoordinates() {
        login();
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).equals(seeded()));
        map.performMarkerClick(marker(map, "中关村站"));
        waitFor(() -> shown(main).contains("中关村站\n"));
        install("com.autonavi.minimap");
        click(main, R.id.iv_navigation);
        press(R.id.btn_gaode_map);
        android.net.Uri nav = next(main).getData();
        // The Baidu pair 39.9833,116.3162 from the other navigation test arrives here as about
        // 39.9773,116.3097, each value lowered by roughly 0.006. The 0.0001 delta allows for
        // rounding in the conversion.
        assertEquals(39.9773, Double.parseDouble(nav.getQueryParameter("lat")), 0.0001);
        assertEquals(116.3097, Double.parseDouble(nav.getQueryParameter("lon")), 0.0001);
    }

    /** Logged in, each placing of the user loads the face; the map keeps one user marker, the latest placing's, even when an older face load ends last. */
    @Test
    public void loggedInMapHoldsOneUserMarker() throws Exception {
        login();
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).equals(seeded()));
        // the locate button's face comes only when let go; meanwhile the user moves and is placed with a quick face
        CountDownLatch letGo = new CountDownLatch(1);
        AtomicBoolean sent = new AtomicBoolean();
        // Port 0 lets the system pick a free port. Each request blocks on the latch, so the face
        // load it serves can be made to end after a later one.
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        held.createContext("/", ex -> {
            try {
                letGo.await();
            } catch (InterruptedException ignored) {
            }
            // The picture comes from the test server's image store.
            byte[] png = server.store.image("face1.png");
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
            // This is set only after the response is written and closed, so waiting on it means
            // the late load has really ended.
            sent.set(true);
        });
        held.start();
        String face = PrefsUtil.getString("userFace", "");
        // The face address is swapped in only around the locate click, so that click's load is the
        // held one. Restoring it before onLocated gives the later placing the normal, quick face.
        PrefsUtil.putString("userFace", "http://127.0.0.1:" + held.getAddress().getPort() + "/face.png");
        click(main, R.id.bt_dingwei);
        PrefsUtil.putString("userFace", face);
        ActivityTracker.location.onLocated(new BDLocation(39.995, 116.333, 10, "北京市", "131", "", ""));
        // The user marker is first waited for at the new position, before the held load is
        // released.
        waitFor(() -> users(map).equals("[" + new LatLng(39.995, 116.333) + "]"));
        letGo.countDown();
        waitFor(sent::get);
        // Settling lets the late load's callback run; the assertion below then checks that it
        // neither added a second user marker nor moved the marker back.
        settle();
        held.stop(0);
        assertEquals("[" + new LatLng(39.995, 116.333) + "]", users(map));
    }

    static String users(BaiduMap map) {
        // The result is the positions of the LatLngData markers in the form produced by
        // Arrays.toString. Exactly one marker gives "[" + position + "]"; two would give a
        // comma-separated pair, so the equality checks also count the markers.
        return Arrays.toString(map.getMarkers().stream().filter(m -> data(m) instanceof LatLngData).map(Marker::getPosition).toArray());
    }

    @Test
    public void reservedOrderIsPickedUpFromTheMapAndTheCountsFollow() {
        login();
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).equals(seeded()));

        map.performMarkerClick(marker(map, "中关村站"));
        reserveOnScreen(main);
        waitFor(() -> shown(main).contains("去取车"));
        assertTrue(shown(main).contains("取车网点：中关村站") && shown(main).contains("京A·E0501"));
        // While an order waits for pick-up, the map draws only its station.
        assertEquals("only the pick-up station is drawn", 1, stationMarkers(map).size());

        click(main, R.id.tv_order_control);
        // The confirm dialog's text warns that billing starts once the car is taken.
        dialog("取车之后将开始计费").findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shown(main).contains("车辆控制"));
        JsonObject o = server.store.find("orders", "customerid", "10001");
        assertEquals(1030, o.get("orderstatus").getAsInt());
        assertFalse(o.get("realgettime").getAsString().isEmpty());
        assertTrue(shown(main).contains("请选择还车网点"));
        // all stations again, 中关村站 now with one free car
        waitFor(() -> Integer.valueOf(1).equals(stationMarkers(map).get("中关村站")) && stationMarkers(map).size() == 6);

        click(main, R.id.tv_order_control);
        Intent control = opened(main, Empty_Activity.class);
        assertEquals(7, control.getIntExtra("from", 0));
        // The extra is the reserved vehicle's id, 501, matching the plate 京A·E0501.
        assertEquals("501", control.getStringExtra("extra"));
    }

    /** The order state stored by the order requests picks the button and what it does. */
    @Test
    public void orderStateDecidesTheButton() {
        String[][] cases = {{"", "立即用车"}, {"{\"orderStatus\":1010}", "去取车"}, {"{\"orderStatus\":1030}", "车辆控制"},
                {"{\"orderStatus\":1050}", "去支付"}, {"{\"orderStatus\":1070}", "立即用车"}};
        for (String[] c : cases) {
            // The stored order JSON is written before the screen starts, and the screen reads it
            // to pick the button text. The idle time lets that happen; the failure message names
            // the case.
            PrefsUtil.putString("orderjson", c[0]);
            Main_Activity_V1 main = mapScreen();
            idleFor(100);
            assertEquals(c[0], c[1], text(main, R.id.tv_order_control));
        }
        PrefsUtil.putString("orderjson", "{\"orderStatus\":1050}");
        Main_Activity_V1 main = mapScreen();
        click(main, R.id.tv_order_control);
        opened(main, PayActivity.class);

        PrefsUtil.putString("orderjson", "{\"orderStatus\":1030}");
        main = mapScreen();
        click(main, R.id.tv_order_control);
        // With status 1030 but no vehicle in the stored JSON, nothing is opened and only the toast
        // appears.
        assertNull(next(main));
        assertEquals("没有获取到车辆信息", toast());

        PrefsUtil.putString("orderjson", "");
        main = mapScreen();
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).size() == 6);
        map.performMarkerClick(marker(map, "国贸站"));
        click(main, R.id.tv_order_control);
        // This test never calls login(), so the button with a station chosen leads to the login
        // screen.
        opened(main, Login_Activity_V2.class);
    }

    @Test
    public void selfDriveTabShowsStationsAndPicksUp() {
        // The mode is set before login and before the screen starts.
        settings("smp.appMode", "3");
        login();
        SpecialMainActivity main = start(SpecialMainActivity.class, new Intent());
        BaiduMap map = main.getMapView().getMap();
        waitFor(() -> stationMarkers(map).equals(seeded()));
        assertTrue(shown(main), shown(main).contains("一键用车"));
        map.performMarkerClick(marker(map, "五道口站"));
        waitFor(() -> shown(main).contains("空闲车辆数：1") && shown(main).contains("站点：五道口站") && shown(main).contains("海淀区成府路 28 号"));

        // another station from the station list
        click(main, R.id.tv_normal_station);
        Intent choose = opened(main, ChoiseStationActivity.class);
        // opened only returns the intent, so the station list is started here by hand with it.
        ChoiseStationActivity cs = start(ChoiseStationActivity.class, choose);
        waitFor(() -> shown(cs).contains("朝阳区"));
        ListView areas = (ListView) cs.findViewById(R.id.listcity);
        // The second area row is picked, after which 国贸站 appears in the station list.
        areas.performItemClick(areas.getChildAt(1), 1, 1);
        waitFor(() -> shown(cs).contains("国贸站"));
        ListView list = (ListView) cs.findViewById(R.id.liststaticion);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Hands the list screen's result back to the main screen through the intent that opened
        // it.
        returnTo(main, choose, cs);
        waitFor(() -> shown(main).contains("站点：国贸站"));
        // A marker tap afterwards takes the place of the choice made from the list.
        map.performMarkerClick(marker(map, "五道口站"));
        waitFor(() -> shown(main).contains("站点：五道口站"));

        reserveOnScreen(main);
        waitFor(() -> shown(main).contains("去取车"));
        assertTrue(shown(main).contains("车牌号：京A·E0503"));
        click(main, R.id.tv_order_control);
        confirm();
        waitFor(() -> shown(main).contains("车辆控制"));
        // Vehicle 503 is the one shown with plate 京A·E0503 at 五道口站.
        assertEquals(1030, server.store.find("orders", "vehicleid", "503").get("orderstatus").getAsInt());
    }

    @Test
    public void orderDetailTakesTheCar() {
        login();
        reserve("103", "3", "504");
        // The server's order row is turned into the MyOrderBody.Orders item that the detail screen
        // expects as an extra.
        MyOrderBody.Orders item = new com.google.gson.Gson().fromJson(server.store.find("orders", "vehicleid", "504").toString(), MyOrderBody.Orders.class);
        Empty_Activity detail = start(Empty_Activity.class, new Intent().putExtra("from", Empty_Activity.FROM_ORDER_DETAIL).putExtra("order_item", item));
        waitFor(() -> shown(detail).contains("国贸站"));
        click(detail, R.id.bt_right);
        confirm();
        waitFor(() -> toasted("取车成功"));
        assertEquals(1030, server.store.find("orders", "vehicleid", "504").get("orderstatus").getAsInt());
        waitFor(() -> shown(detail).contains("立即还车") && shown(detail).contains("车辆控制"));
    }
}
