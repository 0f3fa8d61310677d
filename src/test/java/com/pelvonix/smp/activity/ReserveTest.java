/*
 * Robolectric tests of the reservation flow. Each test starts logged in, builds the intent the map
 * would hand to OrderSelecterActivity from a station row in the server's store, and waits until
 * the price and city id have arrived. It then drives the order screen and the child screens it
 * opens (vehicle change, station choice, price rules page). Afterwards it checks the order rows,
 * preferences and broadcasts left behind. The store is shared state: tests change its rows (a
 * vehicle's orderid, a customer's ischeck or deposit) to steer the server's answers, and read the
 * orders table to see what was submitted. Child screens are started by hand from the intent the
 * order screen opened, and their result is fed back with returnTo.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.fragment.RentalMapTest;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

/** Choosing stations, reserving a car (vehicle, return time, services, price, submit) and its checks. */
public class ReserveTest extends ServerTest {
    @Before
    public void loggedInInBeijing() {
        settings("smp.city", "北京市");
        ActivityTracker.location.onLocated(BDLocation.fromSettings());
        login();
    }

    /** The station the map hands to the order screen. */
    static Intent at(String id) {
        // Station fields are copied from the store's row, so the extra matches what the server
        // answers for the same id; the id must be numeric, as "101" becomes the long 101 for
        // setSsid.
        JsonObject r = server.store.find("stations", "id", id);
        StationInfo s = new StationInfo();
        s.setSsid(Long.parseLong(id));
        s.setStationname(r.get("stationname").getAsString());
        s.setStationaddress(r.get("stationaddress").getAsString());
        s.setAreaid(r.get("areaid").getAsLong());
        s.setLatitude(r.get("latitude").getAsDouble());
        // Both the row key and the setter use the spelling longtitude.
        s.setLongtitude(r.get("longtitude").getAsDouble());
        return new Intent().putExtra(OrderSelecterActivity.STATION_EXTRA_KEY, s);
    }

    static OrderSelecterActivity orderScreen(String station, String price) {
        // The screen counts as ready only when the expected price text is shown and cityId, read
        // by reflection, is no longer 0.
        OrderSelecterActivity sel = start(OrderSelecterActivity.class, at(station));
        // the price, and the city the station lies in (the station choosers and the price rules ask for it)
        waitFor(() -> price.equals(text(sel, R.id.order_amount)) && (int) ReflectionHelpers.getField(sel, "cityId") != 0);
        settle();
        return sel;
    }

    @Test
    public void reserveAnotherVehicleReturnTimeAndService() {
        // one hour of 小型两厢电动车 (15/h) with the preselected 不计免赔 (20)
        OrderSelecterActivity sel = orderScreen("101", "35.00");
        // The screen preselects the first car of station 101.
        assertEquals("车牌号：京A·E0501", text(sel, R.id.tv_license));

        // btn_change only records the intent under Robolectric, so the test starts
        // ChangeVehicleActivity itself from the opened intent.
        click(sel, R.id.btn_change);
        Intent change = opened(sel, ChangeVehicleActivity.class);
        ChangeVehicleActivity cv = start(ChangeVehicleActivity.class, change);
        ListView list = (ListView) cv.findViewById(R.id.lv_change_vehicle);
        idleFor(100);
        // The station holds two cars after the list has had 100 ms to load.
        assertEquals(2, list.getAdapter().getCount());
        // Picking row 1 and confirming sets RESULT_OK; returnTo hands that result back, so the
        // order screen shows the second car.
        list.performItemClick(list.getChildAt(1), 1, 1);
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(cv).getResultCode());
        returnTo(sel, change, cv);
        assertEquals("车牌号：京A·E0502", text(sel, R.id.tv_license));
        waitFor(() -> "35.00".equals(text(sel, R.id.order_amount))); // the same type, the same price
        settle();

        Calendar ret = Calendar.getInstance();
        ret.add(Calendar.HOUR_OF_DAY, 3);
        // The return time is set through the picker behind ll_backtime, and the shown text must
        // equal time() for the same instant.
        pickTime(sel.findViewById(R.id.ll_backtime), ret.getTimeInMillis());
        assertEquals(time(ret.getTimeInMillis()), text(sel, R.id.tv_order_backtime));
        waitFor(() -> "65.00".equals(text(sel, R.id.order_amount))); // 3 h x 15 + 20

        ListView services = (ListView) sel.findViewById(R.id.orderselect_serviceitem);
        ((View) services.getChildAt(1)).performClick(); // 儿童座椅 (10)
        assertTrue(((CheckBox) services.getChildAt(1).findViewById(R.id.orderselect_serviceitem_checkbox)).isChecked());
        // Ticking the second service adds its 10 to the previous 65: 65 + 10 = 75.00.
        waitFor(() -> "75.00".equals(text(sel, R.id.order_amount)));

        click(sel, R.id.orderselect_orderprice_info);
        Intent rules = opened(sel, WebView_Activity.class);
        // The rules page URL carries the cityId the order screen loaded; the assertion message
        // prints the full URL on failure.
        assertTrue(rules.getStringExtra("CONTENT_URL"), rules.getStringExtra("CONTENT_URL").endsWith("/rental/price.do?cityid=131"));

        click(sel, R.id.postorder);
        // On success the screen finishes and the stored order holds the second car, both service
        // ids (the preselected one and the ticked one) and the total shown.
        waitFor(() -> sel.isFinishing() && toasted("订单提交成功"));
        JsonObject o = server.store.find("orders", "customerid", "10001");
        assertEquals("502", o.get("vehicleid").getAsString());
        assertEquals("[\"1\",\"2\"]", o.get("serviceitems").toString());
        assertEquals("75.00", o.get("totalamount").getAsString());
        // The order kept in the orderjson preference is the one just stored, compared by orderid.
        assertEquals(o.get("orderid").getAsString(), new com.google.gson.Gson().fromJson(PrefsUtil.getString("orderjson", ""), JsonObject.class).get("orderid").getAsString());
        assertTrue(PrefsUtil.getString("stationsp", "").contains("中关村站"));
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // The last broadcast sent must have the orders-changed action orderdata_chage.
        assertEquals("orderdata_chage", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void secondReservationIsRefusedAndOrdersRefreshed() {
        // A reservation at station 101 is made first, so the customer already has an open order.
        RentalMapTest.reserve("101", "1", "501");
        // another car, another type: one hour of 紧凑型三厢电动车 (25/h) + 20
        OrderSelecterActivity sel = orderScreen("102", "45.00");
        assertEquals("车牌号：京A·E0503", text(sel, R.id.tv_license));
        click(sel, R.id.postorder);
        // The server refuses the second order; the table still holds one row, and orderjson is
        // refreshed with the existing order's data before the screen finishes.
        waitFor(() -> sel.isFinishing() && toasted("有未完成订单，不能预定"));
        assertEquals(1, server.store.rows("orders").size());
        assertTrue(PrefsUtil.getString("orderjson", "").contains("1010"));
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        assertEquals("orderdata_chage", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void choosePickupAndReturnStations() {
        OrderSelecterActivity sel = orderScreen("101", "35.00");
        // The pick-up chooser first shows the city's areas and the stations of the first area
        // only.
        click(sel, R.id.tv_cargetStation);
        Intent pick = opened(sel, ChoiseStationActivity.class);
        ChoiseStationActivity cs = start(ChoiseStationActivity.class, pick);
        waitFor(() -> shown(cs).contains("五道口站"));
        String s = shown(cs);
        // 国贸站 belongs to 朝阳区, so it is absent until that area is picked.
        assertTrue(s, s.contains("海淀区") && s.contains("朝阳区") && s.contains("中关村站") && !s.contains("国贸站"));

        ListView areas = (ListView) cs.findViewById(R.id.listcity);
        areas.performItemClick(areas.getChildAt(1), 1, 1); // 朝阳区
        waitFor(() -> shown(cs).contains("国贸站"));
        assertFalse(shown(cs).contains("中关村站"));
        ListView stations = (ListView) cs.findViewById(R.id.liststaticion);
        // The first station of 朝阳区 is 国贸站; picking it puts it in the result under simplestation.
        stations.performItemClick(stations.getChildAt(0), 0, 0);
        assertEquals("国贸站", ((Station) shadowOf(cs).getResultIntent().getSerializableExtra("simplestation")).getStationname());

        returnTo(sel, pick, cs);
        // Choosing a pick-up station sets the return station to the same one and reloads the car
        // and price for it.
        assertEquals("国贸站", text(sel, R.id.tv_cargetStation));
        assertEquals("国贸站", text(sel, R.id.tv_backstation));
        waitFor(() -> "60.00".equals(text(sel, R.id.order_amount))); // 商务 SUV 40/h + 20
        assertEquals("车牌号：京A·E0504", text(sel, R.id.tv_license));

        // Choosing a return station afterwards changes only tv_backstation; row 1 of 海淀区 is 五道口站.
        click(sel, R.id.tv_backstation);
        Intent back = opened(sel, ChoiseStationActivity.class);
        ChoiseStationActivity cs2 = start(ChoiseStationActivity.class, back);
        waitFor(() -> shown(cs2).contains("国贸站"));
        areas = (ListView) cs2.findViewById(R.id.listcity);
        areas.performItemClick(areas.getChildAt(0), 0, 0); // 海淀区
        waitFor(() -> shown(cs2).contains("五道口站"));
        stations = (ListView) cs2.findViewById(R.id.liststaticion);
        stations.performItemClick(stations.getChildAt(1), 1, 1);
        returnTo(sel, back, cs2);
        assertEquals("国贸站", text(sel, R.id.tv_cargetStation));
        assertEquals("五道口站", text(sel, R.id.tv_backstation));
        click(sel, R.id.postorder);
        waitFor(sel::isFinishing);
        JsonObject o = server.store.find("orders", "customerid", "10001");
        // In the store 国贸站 has id 103 and 五道口站 has id 102.
        assertEquals("103", o.get("getstationid").getAsString());
        assertEquals("102", o.get("retstationid").getAsString());
    }

    /** What the order screen checks before and after it submits. */
    @Test
    public void inputChecks() {
        // return time before pick-up: no price is asked for
        OrderSelecterActivity sel = orderScreen("101", "35.00");
        // A return time of now lies before the pick-up time, so even after 500 ms the price stays
        // at the one-hour 35.00.
        pickTime(sel.findViewById(R.id.ll_backtime), System.currentTimeMillis());
        idleFor(500);
        assertEquals("35.00", text(sel, R.id.order_amount));

        // no free car at the station
        server.store.find("vehicles", "vehicleid", "503").addProperty("orderid", "9");
        // With car 503 marked as ordered, station 102 has no free car. The empty-vehicle image
        // shows, change and submit only toast, and next being null means no screen was opened.
        OrderSelecterActivity none = start(OrderSelecterActivity.class, at("102"));
        waitFor(() -> none.findViewById(R.id.iv_none_vehicle).getVisibility() == View.VISIBLE);
        click(none, R.id.btn_change);
        assertEquals("暂无可预订车辆", toast());
        click(none, R.id.postorder);
        assertEquals("请选择有可租车辆的网点", toast());
        assertNull(next(none));

        // not certified, then too small a deposit: the server refuses, the screen leads on
        JsonObject me = customer(PHONE);
        me.addProperty("ischeck", "0");
        // ischeck 0 makes the server refuse and the screen open CheckId_Activity. With ischeck 1
        // but a deposit of 100, it opens DepositActivity instead, and no order is stored either
        // time.
        click(sel, R.id.postorder);
        opened(sel, CheckId_Activity.class);
        assertTrue(toasted("未进行实名认证"));
        me.addProperty("ischeck", "1");
        me.addProperty("deposit", 100);
        click(sel, R.id.postorder);
        opened(sel, DepositActivity.class);
        assertTrue(toasted("保证金不足请充值保证金"));
        assertTrue(server.store.rows("orders").isEmpty());

        // logged out: the price is not asked for and submitting leads to login
        PrefsUtil.putString("customerid", "");
        PrefsUtil.putString("sessionkey", "");
        // With customerid and sessionkey cleared, the car still loads, but the price stays at 正在计算
        // after 500 ms.
        OrderSelecterActivity out = start(OrderSelecterActivity.class, at("101"));
        waitFor(() -> text(out, R.id.tv_license).contains("京A"));
        idleFor(500);
        assertEquals("正在计算", text(out, R.id.order_amount));
        click(out, R.id.postorder);
        opened(out, Login_Activity_V2.class);
    }
}
