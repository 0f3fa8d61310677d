/*
 * Drives the older map, reserve, price, order-detail and fragment-hosted map screens end to end,
 * checking both what each screen shows and the rows that end up in server.store. reserveScreen is
 * the shared entry point: it logs in, opens MapActivity, waits for the station markers, taps one
 * through marker and follows the confirm button to ReserveCarActivity, and most tests carry on
 * from the screen it returns. Screen text is read through shown, texts and text, and every step
 * that loads asynchronously is waited on with waitFor rather than asserted at once.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.bean.VehiclesbyStation;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.fragment.*;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import taldabex.widget.refreshable.PullToRefreshListView;

/** The older map and reserve screens, each started the way its callers start it. */
public class OlderMapScreensTest extends ServerTest {
    /**
     * JUnit runs RentalMapTest.beijing before every test here, so each map starts from the same
     * setup that RentalMapTest uses.
     */
    @Before
    public void inBeijing() {
        RentalMapTest.beijing();
    }

    /**
     * Finds the map marker whose extra-info bundle holds a Station with the given name, checking
     * every key of every marker that has a bundle. Markers without a bundle are skipped.
     */
    static Marker marker(BaiduMap map, String station) {
        for (Marker m : map.getMarkers())
            if (m.getExtraInfo() != null)
                for (String k : m.getExtraInfo().keySet())
                    if (m.getExtraInfo().get(k) instanceof Station && station.equals(((Station) m.getExtraInfo().get(k)).getStationname())) return m;
        // A missing station fails the test at once instead of returning null, which would
        // otherwise surface later as a null-pointer error inside performMarkerClick.
        throw new AssertionError("no marker " + station);
    }

    /** The older map with the station tapped and its cars shown (the texts); its button opens the reserve screen. */
    static ReserveCarActivity reserveScreen(String station, String... shows) {
        login();
        MapActivity map = start(MapActivity.class, new Intent());
        BaiduMap bmap = ((MapView) map.findViewById(R.id.map_bmapView)).getMap();
        // Waits for at least four markers so that the station looked up next has been drawn before
        // marker searches for it.
        waitFor(() -> bmap.getMarkers().size() >= 4);
        bmap.performMarkerClick(marker(bmap, station));
        // The confirm button is pressed only after every expected text (plates, price) appears, so
        // the reserve screen opens with the station's cars already loaded.
        waitFor(() -> java.util.Arrays.stream(shows).allMatch(shown(map)::contains));
        click(map, R.id.tv_mark_confirm);
        return follow(map, ReserveCarActivity.class);
    }

    @Test
    public void mapActivityReservesThroughPriceDetail() {
        // Station 中关村站 must show both of its plates and the 15 per hour price before the reserve
        // button is used.
        ReserveCarActivity reserve = reserveScreen("中关村站", "京A·E0501", "京A·E0502", "15元/小时");
        assertTrue(shown(reserve).contains("海淀区中关村大街 1 号"));
        // the form starts at now and ends two days later
        click(reserve, R.id.bt_reservercar_confirm);
        waitFor(reserve::isFinishing);
        PriceDetailActivity price = follow(reserve, PriceDetailActivity.class);
        String s = shown(price);
        // The whole price page text is passed as the assertion message, so a failure prints what
        // was actually shown.
        assertTrue(s, s.contains("240.0元") && s.contains("500.0元") && s.contains("+  20元/次  车辆损失免赔")); // 48 h x 15
        click(price, R.id.rl_pricedetail_submit_order);
        waitFor(price::isFinishing);
        JsonObject o = server.store.find("orders", "customerid", "10001");
        // Submitting from the price page stores the order for customer 10001 with status 1010, and
        // the same row is read again after payment below.
        assertEquals(1010, o.get("orderstatus").getAsInt());

        HomeOrderDetailsActivity detail = follow(price, HomeOrderDetailsActivity.class);
        s = shown(detail);
        assertTrue(s, s.contains(o.get("orderno").getAsString()) && s.contains("张明") && s.contains("中关村站")
                && s.contains("小型两厢电动车") && s.contains("240.00元") && s.contains(o.get("rettime").getAsString()));
        click(detail, R.id.bt_order_pay);
        // Paying before any pay way is chosen only raises a toast asking for one.
        assertEquals("请选择支付方式", toast());
        // paid at booking from the balance with the pay password; the car stays to be picked up
        detail.findViewById(R.id.ll_pay).performClick();
        press(R.id.pay_second);
        // The first round uses a wrong password and must toast a password error. The second round
        // uses 123456 and must toast success; each round opens a fresh password dialog.
        for (String pw : new String[]{"111111", "123456"}) {
            click(detail, R.id.bt_order_pay);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_superpassword)).setText(pw);
            press(R.id.tv_confirm);
            waitFor(() -> toasted(pw.equals("111111") ? "超级密码错误" : "支付成功"));
        }
        // Both values are joined into one string so a single assertion checks that the paid amount
        // equals the total and that the status is still 1010.
        assertEquals(o.get("totalamount").getAsString() + " 1010", o.get("payedamount").getAsString() + " " + o.get("orderstatus").getAsString());
    }

    /** On the older map the left arrow goes back from the station's second car to its first. */
    @Test
    public void mapActivityArrowGoesBackToTheFirstCar() {
        login();
        MapActivity map = start(MapActivity.class, new Intent());
        BaiduMap bmap = ((MapView) map.findViewById(R.id.map_bmapView)).getMap();
        waitFor(() -> bmap.getMarkers().size() >= 4);
        bmap.performMarkerClick(marker(bmap, "中关村站"));
        // The second plate appearing shows that both cars are loaded, so the pager has a second
        // page for the right arrow to reach.
        waitFor(() -> shown(map).contains("京A·E0502"));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) map.findViewById(R.id.viewpager);
        click(map, R.id.iv_mark_arrow_right);
        assertEquals(1, pager.getCurrentItem());
        click(map, R.id.iv_mark_arrow_left);
        assertEquals(0, pager.getCurrentItem());
        // Going back to the first car must not leave a visible dialog that says there is no data.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && shown(d).contains("没有数据")));
    }

    /** The coupon chosen on the older price page goes with the order to the server. */
    @Test
    public void couponChosenOnThePricePageReachesTheOrder() {
        ReserveCarActivity reserve = reserveScreen("中关村站", "京A·E0501");
        click(reserve, R.id.bt_reservercar_confirm);
        PriceDetailActivity price = follow(reserve, PriceDetailActivity.class);
        click(price, R.id.use_coupon);
        // The coupon list is only requested as an intent; the test starts Empty_Activity itself
        // and hands its result back with returnTo.
        Intent list = opened(price, Empty_Activity.class);
        Empty_Activity e = start(Empty_Activity.class, list);
        ListView lv = ((PullToRefreshListView) e.findViewById(R.id.mycoupon_list)).getRefreshableView();
        waitFor(() -> texts(lv).contains("会员券"));
        // Row 1 is chosen because the pull-to-refresh list's row 0 is its header. The chosen 会员券
        // takes 15 off, as the 225.0 total checked next shows.
        shadowOf(lv).performItemClick(1);
        returnTo(price, list, e);
        assertTrue(shown(price).contains("-15元\n") && shown(price).contains("225.0元"));
        click(price, R.id.rl_pricedetail_submit_order);
        waitFor(price::isFinishing);
        String id = server.store.find("orders", "customerid", "10001").get("orderid").getAsString();
        // The discount is checked through the orderdetail call as well as on screen, so it must
        // reach the stored order and not only the price page.
        assertEquals("15", call("orderdetail", "orderid", id).get("reduceamount").getAsString());
        assertTrue(shown(follow(price, HomeOrderDetailsActivity.class)).contains("225.00元"));
    }

    /** ReserveCarActivity's own time checks, then the server's refusal of a second car. */
    @Test
    public void reserveCarChecksTimes() {
        ReserveCarActivity reserve = reserveScreen("五道口站", "京A·E0503");
        EditText from = (EditText) reserve.findViewById(R.id.ed_reservecar_starttime), to = (EditText) reserve.findViewById(R.id.ed_reservecar_endtime);
        long now = System.currentTimeMillis(), h = 3600000L;
        // Each case holds a start time, an end time and the toast expected. With h one hour: start
        // 2 h ago, start 8 days ahead (beyond one week), 1 h to 16 days ahead (over 15 days), and
        // an end 1 h before the start.
        String[][] cases = {{time(now - 2 * h), time(now + h), "开始时间不能小于当前时间"},
                {time(now + 8 * 24 * h), time(now + 9 * 24 * h), "开始时间必须为一周以内"},
                {time(now + h), time(now + 16 * 24 * h), "最多只能预定15天"},
                {time(now + 3 * h), time(now + 2 * h), "结束时间必须大于开始时间"}};
        for (String[] c : cases) {
            from.setText(c[0]);
            to.setText(c[1]);
            click(reserve, R.id.bt_reservercar_confirm);
            // Each case is refused by the screen itself with a toast, before any order is created.
            assertEquals(c[2], toast());
        }
        // Reserving car 501 at station 101 for the same customer first makes the next valid
        // booking clash on the server.
        RentalMapTest.reserve("101", "1", "501");
        from.setText(time(now + h));
        to.setText(time(now + 3 * h));
        click(reserve, R.id.bt_reservercar_confirm);
        // The server refuses a second car in the same period; the screen shows that message and
        // stays open.
        waitFor(() -> toasted("同一时段里不能租两辆车"));
        assertFalse(reserve.isFinishing());
    }

    @Test
    public void olderMapFragmentsShowStationsAndLeadToTheOrderScreen() {
        login();
        // Saves one route in preferences before the fragment is hosted, so its route popup and the
        // one-tap choice have data. The route picks up at 中关村站 (ssid 101) and returns at 国贸站.
        PrefsUtil.putString(UserwayEntity.USER_WAY_ENTITY, "[{\"waytype\":\"gowork\",\"tagName\":\"上班\",\"getStationName\":\"中关村站\",\"getStation\":{\"ssid\":101,\"stationname\":\"中关村站\"},\"returnStationName\":\"国贸站\"}]");
        MapFragmentV1 v1 = new MapFragmentV1();
        FragmentActivity a = host(v1);
        BaiduMap map = ((MapView) a.findViewById(R.id.baidumapview)).getMap();
        // Exactly six markers are expected on this map.
        waitFor(() -> map.getMarkers().size() == 6);
        assertTrue(shown(a).contains("一键用车"));
        map.performMarkerClick(marker(map, "国贸站"));
        OrderSelecterActivity sel = follow(a, OrderSelecterActivity.class);
        // The order screen is ready once its amount shows 60.00, and the station it was opened for
        // must be the tapped one.
        waitFor(() -> "60.00".equals(text(sel, R.id.order_amount)));
        assertEquals("国贸站", text(sel, R.id.tv_cargetStation));

        // one tap: the station nearest to the user
        click(a, R.id.bt_bottom);
        assertEquals("中关村站", ((Station) opened(a, OrderSelecterActivity.class).getSerializableExtra(OrderSelecterActivity.STATION_EXTRA_KEY)).getStationname());

        // the saved routes
        a.findViewById(R.id.showpopu).performClick();
        PopupWindow routes = shadowOf(app()).getLatestPopupWindow();
        assertTrue(routes.isShowing());
        ListView list = (ListView) routes.getContentView().findViewById(R.id.listview_address);
        // ListView creates its child rows only when laid out, so without measure and layout here
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(texts(list).contains("上班"));
        list.getChildAt(0).performClick();
        Intent route = opened(a, OrderSelecterActivity.class);
        assertEquals("中关村站", ((Station) route.getSerializableExtra(OrderSelecterActivity.STATION_EXTRA_KEY)).getStationname());

        SimpleUseCar_Activity simple = start(SimpleUseCar_Activity.class, new Intent().putExtra(SimpleUseCar_Activity.SimpleUseData,
                PrefsUtil.getString(UserwayEntity.USER_WAY_ENTITY, "")));
        assertTrue(shown(simple).contains("取车地点：中关村站") && shown(simple).contains("还车地点：国贸站"));
        ListView simpleList = (ListView) simple.findViewById(R.id.listView);
        // Tapping the first route must pass a Station with ssid 101, the pick-up station saved
        // above.
        simpleList.performItemClick(simpleList.getChildAt(0), 0, 0);
        assertEquals(101, ((Station) next(simple).getSerializableExtra(OrderSelecterActivity.STATION_EXTRA_KEY)).getSsid());

        // with a reserved order: pick up through the yes/no popup
        RentalMapTest.reserve("103", "3", "504");
        // After the new reservation the test sends this broadcast so the fragment reloads the
        // customer's order, and its bottom button changes to 去取车.
        a.sendBroadcast(new Intent("orderdata_chage"));
        waitFor(() -> shown(a).contains("去取车"));
        a.findViewById(R.id.bt_bottom).performClick();
        android.app.Dialog yesNo = ShadowDialog.getLatestDialog();
        assertTrue(shown(yesNo).contains("京A·E0504"));
        // Confirming in the popup picks up the car: the screen shows the car controls and the
        // order for car 504 moves to status 1030.
        yesNo.findViewById(R.id.tv_true).performClick();
        waitFor(() -> shown(a).contains("车辆控制"));
        assertEquals(1030, server.store.find("orders", "vehicleid", "504").get("orderstatus").getAsInt());

        // the oldest map with its address selector
        MapFragment old = MapFragment.getInstance();
        FragmentActivity b = host(old);
        BaiduMap oldMap = ((MapView) b.findViewById(R.id.map_bmapView)).getMap();
        waitFor(() -> oldMap.getMarkers().size() == 6);
        b.findViewById(R.id.bt_selecter).performClick();
        // The address selector is given a short idle before its text field is filled.
        idleFor(100);
        type(b, R.id.et_address, "39.9087,116.46");
        b.findViewById(R.id.tv_suer).performClick();
        // Entering coordinates as latitude,longitude and confirming recentres the map on that
        // latitude and removes the selector, so tv_suer is gone afterwards.
        waitFor(() -> oldMap.getMapStatus().target.latitude == 39.9087);
        assertNull(b.findViewById(R.id.tv_suer));
    }

    /** A booking of the car that starts today is drawn as a bar on the first page of the reserve screen's time axis. */
    @Test
    public void reserveScreenDrawsTodaysBooking() {
        login();
        // Takes the first car that station 101 lists on the server and books it, so the reserve
        // screen opened directly for that car has a booking to draw.
        VehiclesbyStation.Vehicles car = AllScreensTest.gson(call("getvehiclesbystationid", "stationid", "101"), VehiclesbyStation.class).getVehicles().get(0);
        RentalMapTest.reserve("101", "1", car.getVehicleid());
        ReserveCarActivity reserve = start(ReserveCarActivity.class, ReserveCarActivity.getIntent(app(), car, "", "101", car.getVehicletypeurl()));
        // views fills in once the screen has built its time-axis pages, and page 0 must then hold
        // exactly one bar in its ll_time_c2 frame.
        waitFor(() -> reserve.views.size() > 0);
        assertEquals(1, ((FrameLayout) reserve.views.get(0).findViewById(R.id.ll_time_c2)).getChildCount());
    }
}
