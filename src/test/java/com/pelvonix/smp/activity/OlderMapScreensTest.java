package com.pelvonix.smp.activity;

import static com.pelvonix.smp.fragment.RentalMapTest.login;
import static com.pelvonix.smp.fragment.RentalMapTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.fragment.MapFragment;
import com.pelvonix.smp.fragment.MapFragmentV1;
import com.pelvonix.smp.fragment.RentalMapTest;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Issue 9, the older map and reserve screens, each started the way its callers start it. */
public class OlderMapScreensTest extends ServerTest {
    @Before
    public void inBeijing() {
        System.setProperty("smp.lat", "39.9840");
        System.setProperty("smp.lng", "116.3170");
        System.setProperty("smp.city", "北京市");
    }

    @After
    public void clear() {
        for (String k : new String[]{"smp.lat", "smp.lng", "smp.city"}) System.clearProperty(k);
    }

    static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    static Marker marker(BaiduMap map, String station) {
        for (Marker m : map.getMarkers())
            if (m.getExtraInfo() != null)
                for (String k : m.getExtraInfo().keySet())
                    if (m.getExtraInfo().get(k) instanceof Station && station.equals(((Station) m.getExtraInfo().get(k)).getStationname())) return m;
        throw new AssertionError("no marker " + station);
    }

    static String screen(android.app.Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void mapActivityReservesThroughPriceDetail() {
        login();
        MapActivity map = start(MapActivity.class, new Intent());
        BaiduMap bmap = ((MapView) map.findViewById(R.id.map_bmapView)).getMap();
        waitFor(() -> bmap.getMarkers().size() >= 4);
        bmap.performMarkerClick(marker(bmap, "中关村站"));
        waitFor(() -> screen(map).contains("京A·E0501") && screen(map).contains("京A·E0502"));
        assertTrue(screen(map).contains("15元/小时"));
        map.findViewById(R.id.tv_mark_confirm).performClick();

        ReserveCarActivity reserve = start(ReserveCarActivity.class, next(map));
        assertTrue(screen(reserve).contains("海淀区中关村大街 1 号"));
        // the form starts at now and ends two days later
        reserve.findViewById(R.id.bt_reservercar_confirm).performClick();
        waitFor(reserve::isFinishing);
        PriceDetailActivity price = start(PriceDetailActivity.class, next(reserve));
        String s = screen(price);
        assertTrue(s, s.contains("240.0元") && s.contains("500.0元") && s.contains("+  20元/次  车辆损失免赔")); // 48 h x 15
        price.findViewById(R.id.rl_pricedetail_submit_order).performClick();
        waitFor(price::isFinishing);
        JsonObject o = server.store.find("orders", "customerid", "10001");
        assertEquals(1010, o.get("orderstatus").getAsInt());

        HomeOrderDetailsActivity detail = start(HomeOrderDetailsActivity.class, next(price));
        s = screen(detail);
        assertTrue(s, s.contains(o.get("orderno").getAsString()) && s.contains("张明") && s.contains("中关村站")
                && s.contains("小型两厢电动车") && s.contains("240.00元") && s.contains(o.get("rettime").getAsString()));
        detail.findViewById(R.id.bt_order_pay).performClick();
        assertEquals("请选择支付方式", toast());
    }

    /** ReserveCarActivity's own time checks, then the server's refusal of a second car. */
    @Test
    public void reserveCarChecksTimes() {
        login();
        MapActivity map = start(MapActivity.class, new Intent());
        BaiduMap bmap = ((MapView) map.findViewById(R.id.map_bmapView)).getMap();
        waitFor(() -> bmap.getMarkers().size() >= 4);
        bmap.performMarkerClick(marker(bmap, "五道口站"));
        waitFor(() -> screen(map).contains("京A·E0503"));
        map.findViewById(R.id.tv_mark_confirm).performClick();
        ReserveCarActivity reserve = start(ReserveCarActivity.class, next(map));
        EditText from = (EditText) reserve.findViewById(R.id.ed_reservecar_starttime), to = (EditText) reserve.findViewById(R.id.ed_reservecar_endtime);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis(), h = 3600000L;
        String[][] cases = {{f.format(new Date(now - 2 * h)), f.format(new Date(now + h)), "开始时间不能小于当前时间"},
                {f.format(new Date(now + 8 * 24 * h)), f.format(new Date(now + 9 * 24 * h)), "开始时间必须为一周以内"},
                {f.format(new Date(now + h)), f.format(new Date(now + 16 * 24 * h)), "最多只能预定15天"},
                {f.format(new Date(now + 3 * h)), f.format(new Date(now + 2 * h)), "结束时间必须大于开始时间"}};
        for (String[] c : cases) {
            from.setText(c[0]);
            to.setText(c[1]);
            reserve.findViewById(R.id.bt_reservercar_confirm).performClick();
            assertEquals(c[2], toast());
        }
        RentalMapTest.reserve("101", "1", "501");
        from.setText(f.format(new Date(now + h)));
        to.setText(f.format(new Date(now + 3 * h)));
        reserve.findViewById(R.id.bt_reservercar_confirm).performClick();
        waitFor(() -> "同一时段里不能租两辆车".equals(toast()));
        assertFalse(reserve.isFinishing());
    }

    @Test
    public void olderMapFragmentsShowStationsAndLeadToTheOrderScreen() {
        login();
        PrefsUtil.putString(UserwayEntity.USER_WAY_ENTITY, "[{\"waytype\":\"gowork\",\"tagName\":\"上班\",\"getStationName\":\"中关村站\",\"returnStationName\":\"国贸站\"}]");
        MapFragmentV1 v1 = new MapFragmentV1();
        FragmentActivity a = host(v1);
        BaiduMap map = ((MapView) a.findViewById(R.id.baidumapview)).getMap();
        waitFor(() -> map.getMarkers().size() == 4);
        assertTrue(screen(a).contains("一键用车"));
        map.performMarkerClick(marker(map, "国贸站"));
        OrderSelecterActivity sel = start(OrderSelecterActivity.class, next(a));
        waitFor(() -> "60.00".equals(ReserveTest.text(sel, R.id.order_amount)));
        assertEquals("国贸站", ReserveTest.text(sel, R.id.tv_cargetStation));

        // one tap: the station nearest to the user
        a.findViewById(R.id.bt_bottom).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("中关村站", ((Station) next(a).getSerializableExtra(OrderSelecterActivity.STATION_EXTRA_KEY)).getStationname());

        // the saved routes
        a.findViewById(R.id.showpopu).performClick();
        PopupWindow routes = shadowOf(app()).getLatestPopupWindow();
        assertTrue(routes.isShowing());
        ListView list = (ListView) routes.getContentView().findViewById(R.id.listview_address);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(texts(list).contains("上班"));
        list.getChildAt(0).performClick();
        Intent route = next(a);
        assertEquals(OrderSelecterActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("中关村站", ((UserwayEntity) route.getSerializableExtra("userway")).getGetStationName());

        SimpleUseCar_Activity simple = start(SimpleUseCar_Activity.class, new Intent().putExtra(SimpleUseCar_Activity.SimpleUseData,
                PrefsUtil.getString(UserwayEntity.USER_WAY_ENTITY, "")));
        assertTrue(screen(simple).contains("取车地点：中关村站") && screen(simple).contains("还车地点：国贸站"));
        ListView simpleList = (ListView) simple.findViewById(R.id.listView);
        simpleList.performItemClick(simpleList.getChildAt(0), 0, 0);
        assertEquals("上班", ((UserwayEntity) next(simple).getSerializableExtra("userway")).getTagName());

        // with a reserved order: pick up through the yes/no popup
        RentalMapTest.reserve("103", "3", "504");
        a.sendBroadcast(new Intent("orderdata_chage"));
        waitFor(() -> screen(a).contains("去取车"));
        a.findViewById(R.id.bt_bottom).performClick();
        android.app.Dialog yesNo = ShadowDialog.getLatestDialog();
        assertTrue(texts(yesNo.getWindow().getDecorView()).contains("京A·E0504"));
        yesNo.findViewById(R.id.tv_true).performClick();
        waitFor(() -> screen(a).contains("车辆控制"));
        assertEquals(1030, server.store.find("orders", "vehicleid", "504").get("orderstatus").getAsInt());

        // the oldest map with its address selector
        MapFragment old = MapFragment.getInstance();
        FragmentActivity b = host(old);
        BaiduMap oldMap = ((MapView) b.findViewById(R.id.map_bmapView)).getMap();
        waitFor(() -> oldMap.getMarkers().size() == 4);
        b.findViewById(R.id.bt_selecter).performClick();
        idleFor(100);
        ((EditText) b.findViewById(R.id.et_address)).setText("39.9087,116.46");
        b.findViewById(R.id.tv_suer).performClick();
        waitFor(() -> oldMap.getMapStatus().target.latitude == 39.9087);
        assertNull(b.findViewById(R.id.tv_suer));
    }
}
