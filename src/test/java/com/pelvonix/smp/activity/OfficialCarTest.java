/*
 * Robolectric tests of the official-car screens in app mode "2", run against the test server that
 * `ServerTest` provides. Each test sets up its applications through the app's own
 * `OfficialcarNetApi` calls, through `server.official` or through `server.store`. It then drives
 * the screens from `home()` and checks list rows, toasts and the stored rows. `before` reads the
 * server's private `paths` map by reflection to wrap a handler that is already registered, so a
 * test can fail, hold or record a request and still get the usual answer. The static `server`
 * store is shared by every step of a test, and the `@Before` method logs in before each one.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.model.OfficialCarMarkData;
import com.pelvonix.smp.net.OfficialcarNetApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import taldabex.widget.refreshable.PullToRefreshListView;

/** Official cars (mode "2", company account 13800000001): apply, follow and cancel, fetch, drive and return. */
@Config(qualifiers = "w400dp-h1600dp")
public class OfficialCarTest extends ServerTest {
    /**
     * One hour in milliseconds, the unit for all time offsets here; for example, `apply(601, 2 *
     * H, 3 * H)` asks for the span from two to three hours after now.
     */
    static final long H = 3600000;

    /**
     * Runs before each test: it writes mode "2" into the settings and then calls `login()`, so
     * every test starts logged in as the company user.
     */
    @Before
    public void companyUserLoggedIn() {
        settings("smp.appMode", "2");
        login();
    }

    /** The main screen switched to the applications list. */
    static Main_Activity_V1 home() {
        Main_Activity_V1 main = start(Main_Activity_V1.class, new Intent());
        // Waits for the icon to become visible before clicking it, so the tap lands on the icon
        // that the loaded main screen shows.
        waitFor(20, () -> main.addressIcon.getVisibility() == View.VISIBLE);
        main.addressIcon.performClick();
        // The history label appearing is the sign that the applications list is on screen.
        waitFor(20, () -> shown(main).contains("历史申请"));
        return main;
    }

    /** The home screen with the row of the only application tapped. */
    static Main_Activity_V1 tapped(String license) {
        Main_Activity_V1 main = home();
        ListView lv = list(main, R.id.applylist_view);
        // Child 0 is the pull header, so more than one child means at least one application row
        // has been laid out.
        waitFor(20, () -> lv.getChildCount() > 1);
        tap(lv, license);
        return main;
    }

    /** An application sent with the app's own request (as from another phone of the same user); its id. */
    static int apply(int car, long from, long to) throws Exception {
        long now = System.currentTimeMillis();
        // The end time (now + to) comes before the start time (now + from) in this call's
        // arguments. The request runs synchronously, and the new id is read from the reply body.
        return OfficialcarNetApi.getInstance().postApply(PHONE, 1, "会议", time(now + to), 901, 901, time(now + from), car)
                .execute().body().getBody().getApply().getId();
    }

    static JsonObject row(int id) {
        // The store matches on strings, so the int id is turned into its decimal text first.
        return server.store.find("applications", "id", String.valueOf(id));
    }

    /** The stand-in runs first (a fault, a wait, a note) on each request to the official-car path, then answers as before. */
    static void before(String path, StandInServer.Op first) {
        // Takes the handler that is registered at this moment; a path with no handler yet gives
        // null here.
        java.util.Map<String, StandInServer.Op> paths = ReflectionHelpers.getField(server, "paths");
        StandInServer.Op answer = paths.get("/crbp-api-app-user/customer/" + path);
        // The new handler replaces the old one under the same path. Calling `before` twice on one
        // path therefore chains both wrappers, and the earlier one runs after the later one.
        server.path("/crbp-api-app-user/customer/" + path, b -> {
            // A `Fault` thrown here skips `answer`, so the app sees only the fault. What `first`
            // returns is ignored.
            first.run(b);
            return answer.run(b);
        });
    }

    static ListView list(Activity a, int id) {
        // The layout id names the pull-to-refresh wrapper; the rows live in its inner `ListView`.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The row (below the pull header) of the list showing text. */
    static View rowWith(ListView lv, String text) {
        // Only children that are laid out are searched, so a row scrolled off screen is not found
        // and the test fails with the missing text.
        for (int i = 0; i < lv.getChildCount(); i++) if (texts(lv.getChildAt(i)).contains(text)) return lv.getChildAt(i);
        throw new AssertionError("no row with " + text);
    }

    static void tap(ListView lv, String text) {
        View r = rowWith(lv, text);
        // `performItemClick` wants the adapter position, so the child index is offset by the first
        // visible position. Child index alone would be wrong once the list has scrolled.
        lv.performItemClick(r, lv.getFirstVisiblePosition() + lv.indexOfChild(r), 0);
    }

    /** The apply screen with the company's station tapped on its map. */
    static AddApplyActivity applyScreen(Main_Activity_V1 main) {
        main.findViewById(R.id.applay_add).performClick();
        AddApplyActivity add = follow(main, AddApplyActivity.class);
        BaiduMap map = map(add);
        // Station markers come from a network load, so the list of stations can be empty at first.
        waitFor(20, () -> !stations(map).isEmpty());
        // Taps the first station marker; the plate then shown is the station's car, `京G·00601`.
        map.performMarkerClick(stations(map).get(0));
        waitFor(20, () -> shown(add).contains("京G·00601"));
        return add;
    }

    static BaiduMap map(AddApplyActivity add) {
        return ((MapView) add.findViewById(R.id.official_car_map)).getMap();
    }

    static java.util.List<Marker> stations(BaiduMap map) {
        java.util.List<Marker> out = new java.util.ArrayList<>();
        for (Marker m : map.getMarkers()) {
            // Every marker must carry a `MarkDataBase` under "marker_data" whose data is an
            // `OfficialCarMarkData`; any other marker makes this cast or lookup throw.
            MarkDataBase<?> d = (MarkDataBase<?>) m.getExtraInfo().getSerializable("marker_data");
            if (((OfficialCarMarkData) d.getData()).getMarkerType() == OfficialCarMarkData.MarkerType.station) out.add(m);
        }
        return out;
    }

    @Test
    public void applicationsListShowsOwnApplicationsWithAdvertsAndRefreshes() throws Exception {
        // The application starts now and ends an hour later, so it is listed as awaiting approval.
        int id = apply(601, 0, H);
        Main_Activity_V1 main = home();
        ListView lv = list(main, R.id.applylist_view);
        waitFor(20, () -> lv.getChildCount() > 1);
        assertTrue(texts(rowWith(lv, "京G·00601")).contains("待审批"));
        waitFor(20, () -> shown(main).contains("公务用车须知"));

        server.official.approve(id);
        // `false` pulls the list down to refresh it; the history test uses `true` for a pull-up.
        pull(main.findViewById(R.id.applylist_view), false);
        waitFor(20, () -> texts(rowWith(lv, "京G·00601")).contains("待用车"));

        ViewGroup banner = main.findViewById(R.id.banner_view);
        // The first banner child is an advert; its click must start an intent whose extras carry
        // that web page path.
        banner.getChildAt(0).performClick();
        assertTrue(String.valueOf(next(main).getExtras()).contains("/wap/ydqc.htm"));
        main.findViewById(R.id.tv_history).performClick();
        opened(main, HistoryApplyListActivity.class);
        tap(lv, "京G·00601");
        // Tapping an application row opens the apply screen with the row's id as `APPLY_ID`.
        assertEquals(id, opened(main, AddApplyActivity.class).getIntExtra("APPLY_ID", 0));
    }

    @Test
    public void applyForACarAtAChosenStationAndTime() {
        Main_Activity_V1 main = home();
        AddApplyActivity add = applyScreen(main);

        // the company opens a station: the map's next poll shows it
        server.store.add("offstations", com.google.gson.JsonParser.parseString("{'id':'902','stationnName':'东门停车场','stationAddress':"
                + "'知春路 12 号','latitude':39.97,'longtitude':116.36,'companyId':'1','citycode':'131'}").getAsJsonObject());
        idleFor(60000);
        // Two markers: the company station found before, plus the station just added to the store.
        waitFor(20, () -> stations(map(add)).size() == 2);

        add.findViewById(R.id.rl_apply_end_station).performClick();
        Intent pickStation = opened(add, OffSelectStationActivity.class);
        // The picker is started with the very intent the apply screen sent, and `returnTo` hands
        // its result back to `add`.
        OffSelectStationActivity stations = start(OffSelectStationActivity.class, pickStation);
        waitFor(20, () -> stations.mLvStation.getChildCount() == 2);
        assertTrue(shown(stations).contains("还车站点") && shown(stations).contains("公司停车场"));
        tap(stations.mLvStation, "东门停车场");
        returnTo(add, pickStation, stations);
        assertTrue(shown(add).contains("东门停车场"));

        add.findViewById(R.id.rl_apply_car_info).performClick();
        Intent pickCar = opened(add, OffChangeCarActivity.class);
        OffChangeCarActivity cars = start(OffChangeCarActivity.class, pickCar);
        waitFor(20, () -> cars.mLvCarList.getChildCount() == 2);
        tap(cars.mLvCarList, "京G·00602");
        returnTo(add, pickCar, cars);
        assertTrue(shown(add).contains("京G·00602") && shown(add).contains("商务 SUV"));

        // The start is three hours ahead. The end is left untouched, so it follows an hour after
        // the start, as the asserts on `expectEndTime` below show.
        long start = System.currentTimeMillis() + 3 * H;
        assertEquals("用车时间", pickTime(add.findViewById(R.id.tv_start_time), start));
        type(add, R.id.et_apply_remark, "客户拜访");
        add.findViewById(R.id.btn_add_apply).performClick();
        waitFor(20, () -> toasted("提交申请成功"));

        JsonObject a = server.store.rows("applications").get(0);
        assertEquals("602", a.get("vehicleId").getAsString());
        // The server keeps times with seconds, so the minute-precision text gets ":00" appended.
        assertEquals(time(start) + ":00", a.get("expectStartTime").getAsString());
        assertEquals(time(start + H) + ":00", a.get("expectEndTime").getAsString());
        assertEquals("客户拜访", a.get("description").getAsString());
        assertEquals("公司停车场", a.get("getStationName").getAsString());
        assertEquals("东门停车场", a.get("retStationName").getAsString());
        // "0" is the stored status of a new application, the same row that the list shows as
        // awaiting approval.
        assertEquals("0", a.get("status").getAsString());
        waitFor(20, () -> shown(add).contains("后可用车"));
        // the list behind it was told to refresh: the new application is listed as submitted
        ListView lv = list(main, R.id.applylist_view);
        waitFor(20, () -> lv.getChildCount() > 1 && texts(rowWith(lv, "京G·00602")).contains("待审批"));
    }

    @Test
    public void followTheApplicationsAndCancelOne() throws Exception {
        // Two open applications on different cars; only `b` is approved, so the list has two rows
        // below the header.
        int a = apply(601, 0, H), b = apply(602, 0, H);
        server.official.approve(b);
        Main_Activity_V1 main = home();
        ListView lv = list(main, R.id.applylist_view);
        waitFor(20, () -> lv.getChildCount() > 2);
        tap(lv, "京G·00601");
        // The intent is kept so the same screen can be started again after the cancel, with stale
        // data.
        Intent stale = opened(main, AddApplyActivity.class);

        rowWith(lv, "京G·00601").findViewById(R.id.tv_item_cancel).performClick();
        confirm();
        waitFor(20, () -> toasted("取消成功"));
        waitFor(20, () -> !texts(lv).contains("京G·00601"));
        // A cancel sets the application's status to "2" in the store.
        assertEquals("2", row(a).get("status").getAsString());

        // a screen opened before the cancel learns it from the server (9011) and closes
        AddApplyActivity getCar = start(AddApplyActivity.class, stale);
        waitFor(20, () -> toasted("该申请已被取消"));
        // The stale screen closes itself once the server answers that the application is
        // cancelled.
        assertTrue(getCar.isFinishing());

        main.findViewById(R.id.tv_history).performClick();
        HistoryApplyListActivity history = follow(main, HistoryApplyListActivity.class);
        ListView hl = list(history, R.id.lv_history);
        waitFor(20, () -> hl.getChildCount() > 2);
        assertTrue(texts(rowWith(hl, "京G·00601")).contains("已取消"));
        assertTrue(texts(rowWith(hl, "京G·00602")).contains("已同意"));
        // a tap opens the row's details
        assertFalse(texts(rowWith(hl, "京G·00602")).contains("公司停车场"));
        tap(hl, "京G·00602");
        waitFor(20, () -> texts(rowWith(hl, "京G·00602")).contains("公司停车场"));
    }

    @Test
    public void aHistoryPageThatFailedToLoadComesWithTheNextPullUp() throws Exception {
        // Twelve applications in slots two hours apart (0–1 h, 2–3 h, … 22–23 h), so none overlaps
        // another on car 601.
        for (int i = 0; i < 12; i++) apply(601, 2 * i * H, (2 * i + 1) * H);
        Main_Activity_V1 main = home();
        main.findViewById(R.id.tv_history).performClick();
        HistoryApplyListActivity history = follow(main, HistoryApplyListActivity.class);
        PullToRefreshListView plv = history.findViewById(R.id.lv_history);
        ListView hl = plv.getRefreshableView();
        // Rows exclude the header and footer; the first page holds 10 of the 12.
        waitFor(20, () -> hl.getCount() - hl.getHeaderViewsCount() - hl.getFooterViewsCount() == 10);
        // the next page fails once, then comes with the next pull-up
        boolean[] down = {true};
        before("listapplication", b -> {
            if (down[0]) throw new StandInServer.Fault("9999", "服务器繁忙");
            // Returning null lets `before` go on to the usual answer once `down[0]` is false.
            return null;
        });
        pull(plv, true);
        waitFor(20, () -> toasted("服务器繁忙"));
        down[0] = false;
        pull(plv, true);
        // The failed page is not skipped: the second pull-up brings the 2 remaining rows, for 12
        // in all.
        waitFor(20, () -> hl.getCount() - hl.getHeaderViewsCount() - hl.getFooterViewsCount() == 12);
    }

    @Test
    public void fetchTheApprovedCarUnlockLockAndReturnIt() throws Exception {
        // Approved and starting now, so opening it fetches the car at once.
        int id = apply(602, 0, 2 * H);
        server.official.approve(id);
        Main_Activity_V1 main = tapped("京G·00602");
        AddApplyActivity getCar = follow(main, AddApplyActivity.class);
        // the start time has come: the car is fetched at once and the map of the car follows
        waitFor(20, () -> shown(getCar).contains("用车控制"));
        // `useCarStatus` "1" means fetched, the same value the pickup test expects.
        assertEquals("1", row(id).get("useCarStatus").getAsString());

        getCar.findViewById(R.id.tv_car_control).performClick();
        OffCarControlActivity control = follow(getCar, OffCarControlActivity.class);
        waitFor(20, () -> shown(control).contains("续航里程 330 Km"));
        assertTrue(shown(control).contains("京G·00602") && shown(control).contains("在线"));
        // Waits until a non-empty value is cached under "VKEY" plus the application id before the
        // door buttons are pressed.
        waitFor(20, () -> !com.pelvonix.smp.cache.CacheManager2.getInstance(app()).getString("VKEY" + id, "").isEmpty());
        control.findViewById(R.id.bt_car_open_door).performClick();
        waitFor(20, () -> toasted("开锁成功"));
        // The vehicle row's door field goes to "2" after unlocking and back to "1" after locking.
        assertEquals("2", server.store.find("vehicles", "vehicleid", "602").get("door").getAsString());
        control.findViewById(R.id.bt_car_close_door).performClick();
        waitFor(20, () -> toasted("锁车成功"));
        assertEquals("1", server.store.find("vehicles", "vehicleid", "602").get("door").getAsString());

        control.findViewById(R.id.bt_back_car).performClick();
        confirm();
        waitFor(20, () -> toasted("还车成功"));
        assertEquals("2", row(id).get("useCarStatus").getAsString());
        assertTrue(control.isFinishing() && getCar.isFinishing());
        // A returned application leaves the open list, which here leaves it empty.
        waitFor(20, () -> !shown(main).contains("京G·00602") && shown(main).contains("暂无申请"));
    }

    @Test
    public void theGetCarMapPollsTheStationsOfTheLatestFixsCity() throws Exception {
        // The start is two hours ahead, so the screen stays in the waiting state instead of
        // fetching the car.
        server.official.approve(apply(602, 2 * H, 3 * H));
        Main_Activity_V1 main = tapped("京G·00602");
        AddApplyActivity getCar = follow(main, AddApplyActivity.class);
        waitFor(20, () -> shown(getCar).contains("后可用车"));
        // Copy-on-write, because the server's thread appends while the test thread reads.
        java.util.List<String> cities = new java.util.concurrent.CopyOnWriteArrayList<>();
        before("getstations", b -> {
            cities.add(b.get("cityCode").getAsString());
            return null;
        });
        // located again, in Beijing: the stations are asked for there, now and a minute later
        settings("smp.citycode", "131");
        getCar.findViewById(R.id.bt_dingwei).performClick();
        waitFor(20, () -> cities.contains("131"));
        idleFor(60000);
        // a slow request of the way in (the first fix's city) may come in before the first 131
        waitFor(20, () -> cities.size() > cities.indexOf("131") + 1);
        // From the first "131" on there must be exactly two requests, both for "131".
        assertEquals("[131, 131]", cities.subList(cities.indexOf("131"), cities.size()).toString());
    }

    @Test
    public void aPickupReplyAfterTheScreenWasLeftDoesNotCrash() throws Exception {
        int id = apply(602, 0, 2 * H);
        server.official.approve(id);
        Main_Activity_V1 main = tapped("京G·00602");
        Intent getCar = opened(main, AddApplyActivity.class);
        // left with Home (its state saved), then with Back (gone), each before the car is fetched
        for (boolean back : new boolean[]{false, true}) {
            // `asked` proves the pickup request reached the server before the screen is left;
            // `reply` holds its answer until then.
            CountDownLatch asked = new CountDownLatch(1), reply = new CountDownLatch(1);
            // Each pass wraps the previous wrapper. The first pass's latches are already at zero,
            // so in the second pass its wait returns at once.
            before("getcar", b -> {
                asked.countDown();
                try {
                    reply.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return null;
            });
            // Clears earlier toasts, so the success toast from the first pass cannot satisfy the
            // second wait.
            org.robolectric.shadows.ShadowToast.reset();
            ActivityController<AddApplyActivity> screen = build(AddApplyActivity.class, getCar);
            assertTrue(asked.await(20, TimeUnit.SECONDS));
            screen.pause().stop();
            if (back) screen.destroy();
            reply.countDown();
            waitFor(20, () -> toasted("取车成功"));
            settle();
        }
        // After both passes the car is still recorded as fetched, "1".
        assertEquals("1", row(id).get("useCarStatus").getAsString());
    }

    /** "status/car state" of each row of a list. */
    static java.util.Set<String> states(ListView lv, int status, int carState) {
        java.util.Set<String> out = new java.util.TreeSet<>();
        // Starts after the header views and reads only rows that are laid out.
        for (int i = lv.getHeaderViewsCount(); i < lv.getChildCount(); i++) {
            View r = lv.getChildAt(i);
            // The `TreeSet` sorts entries and merges duplicates, so rows in the same state count
            // once and order does not matter.
            out.add(texts(r.findViewById(status)).trim() + "/" + texts(r.findViewById(carState)).trim());
        }
        return out;
    }

    static java.util.Set<String> set(String... s) {
        return new java.util.TreeSet<>(java.util.Arrays.asList(s));
    }

    @Test
    public void eachStateOfAnApplicationIsShownAsSuch() throws Exception {
        OfficialcarNetApi api = OfficialcarNetApi.getInstance();
        // Approved, fetched and returned through the API.
        int returned = apply(601, 0, H);
        server.official.approve(returned);
        api.getCar(PHONE, 601).execute();
        api.returnCar(PHONE, 1).execute();
        // Approved and fetched, so this one is in use.
        int inUse = apply(601, 0, H);
        server.official.approve(inUse);
        api.getCar(PHONE, 601).execute();
        // One approved but not fetched, one only submitted, and one cancelled right after it is
        // made.
        server.official.approve(apply(602, 0, H));
        apply(602, 2 * H, 3 * H);
        api.cancelApply(PHONE, 1, apply(602, 4 * H, 5 * H)).execute();

        Main_Activity_V1 main = home();
        ListView lv = list(main, R.id.applylist_view);
        // Header plus the three open applications; the returned and the cancelled ones are not
        // listed here.
        waitFor(20, () -> lv.getChildCount() == 4);
        assertEquals(set("待审批/待审核", "待用车/待用车", "用车中/用车中"), states(lv, R.id.tv_item_state, R.id.tv_car_state));

        main.findViewById(R.id.tv_history).performClick();
        HistoryApplyListActivity history = follow(main, HistoryApplyListActivity.class);
        ListView hl = list(history, R.id.lv_history);
        // Header plus all five; the expected set has five distinct states.
        waitFor(20, () -> hl.getChildCount() == 6);
        assertEquals(set("已同意/已完成", "已同意/用车中", "已同意/待取车", "待审批/待审核", "已取消/已取消"),
                states(hl, R.id.tv_item_state, R.id.tv_item_car_status));

        main.findViewById(R.id.ll_my_oder).performClick();
        OffOrderListActivity orders = follow(main, OffOrderListActivity.class);
        waitFor(20, () -> orders.mLLModeChange.getVisibility() == View.VISIBLE);
        orders.mTvOfficialCar.performClick();
        // its own list (the rental tab's list has the same id)
        waitFor(20, () -> orders.officialFragment != null && orders.officialFragment.isVisible());
        ListView ol = ((PullToRefreshListView) orders.officialFragment.getView().findViewById(R.id.lv_order_list)).getRefreshableView();
        waitFor(20, () -> ol.getChildCount() == 5);
        tap(ol, "已完成");
        OffCarOrderDetailActivity done = follow(orders, OffCarOrderDetailActivity.class);
        // The detail screen shows the completed order, including the id of the returned
        // application.
        assertTrue(shown(done).contains("已完成") && shown(done).contains(String.valueOf(returned)));

        com.pelvonix.smp.model.Apply a = api.getApplyDetail(PHONE, 1, inUse).execute().body().getBody().getApplication();
        // The detail screen is opened with an `Apply` object fetched from the server, passed under
        // `EXTRA_APPLY`.
        ApplayDetailActivity detail = start(ApplayDetailActivity.class, new Intent().putExtra(ApplayDetailActivity.EXTRA_APPLY, a));
        assertTrue(shown(detail).contains("用车中") && shown(detail).contains("会议") && shown(detail).contains("京G·00601"));
    }

    @Test
    public void thePickedTimesAreCheckedBeforeTheApplicationIsSent() throws Exception {
        // Books car 601 from three to five hours ahead; the apply screen offers that same car.
        apply(601, 3 * H, 5 * H);
        AddApplyActivity add = applyScreen(home());
        TextView from = add.findViewById(R.id.tv_start_time), to = add.findViewById(R.id.tv_end_time);
        long now = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(from.getText().toString()).getTime();
        // from now, for an hour
        assertTrue(Math.abs(System.currentTimeMillis() - now) < 120000);
        assertEquals(time(now + H), to.getText().toString());

        // a start after the return moves the return to an hour after the start
        assertEquals("用车时间", pickTime(from, now + 2 * H));
        assertEquals(time(now + 2 * H), from.getText().toString());
        assertEquals(time(now + 3 * H), to.getText().toString());

        // a return before the start is refused here, nothing is sent
        assertEquals("还车时间", pickTime(to, now + H));
        // With the end at now + H, before the start at now + 2H, the screen refuses the submit
        // itself.
        add.findViewById(R.id.btn_add_apply).performClick();
        assertTrue(toasted("还车时间应大于取车时间"));
        // a span the car is already booked in is refused by the server
        pickTime(to, now + 4 * H);
        add.findViewById(R.id.btn_add_apply).performClick();
        waitFor(20, () -> toasted("该时段车辆已被预约"));
        // Only the application made at the start of the test is stored.
        assertEquals(1, server.store.rows("applications").size());
        assertTrue(shown(add).contains("提交申请"));
    }

    @Test
    public void onlyOpenApplicationsCanBeCancelled() throws Exception {
        // One submitted for later, one approved, and one approved and then fetched below.
        int submitted = apply(601, 2 * H, 3 * H), approved = apply(602, 0, H), inUse = apply(601, 0, H);
        server.official.approve(approved);
        server.official.approve(inUse);
        OfficialcarNetApi.getInstance().getCar(PHONE, 601).execute();
        Main_Activity_V1 main = home();
        ListView lv = list(main, R.id.applylist_view);
        waitFor(20, () -> lv.getChildCount() == 4);
        View s = rowWith(lv, "待审批"), p = rowWith(lv, "待用车"), u = rowWith(lv, "用车中");
        // Only a submitted application offers both remind and cancel.
        assertTrue(s.findViewById(R.id.tv_item_remind).isShown() && s.findViewById(R.id.tv_item_cancel).isShown());
        // An approved one offers cancel only.
        assertTrue(!p.findViewById(R.id.tv_item_remind).isShown() && p.findViewById(R.id.tv_item_cancel).isShown());
        // A car in use hides the whole action row.
        assertFalse(u.findViewById(R.id.ll_item_doaction).isShown());
        s.findViewById(R.id.tv_item_remind).performClick();
        assertTrue(toasted("已经提醒"));

        // cancelled meanwhile on another phone: the server says so (9011)
        OfficialcarNetApi.getInstance().cancelApply(PHONE, 1, submitted).execute();
        s.findViewById(R.id.tv_item_cancel).performClick();
        confirm();
        waitFor(20, () -> toasted("该申请已被取消"));

        p.findViewById(R.id.tv_item_cancel).performClick();
        confirm();
        waitFor(20, () -> toasted("取消成功"));
        // Cancelling an approved application sets `useCarStatus` to "3".
        assertEquals("3", row(approved).get("useCarStatus").getAsString());
        // Both cancelled rows are gone, leaving the header and the in-use row.
        waitFor(20, () -> lv.getChildCount() == 2 && texts(lv).contains("用车中"));
        // The in-use application is untouched and stays fetched.
        assertEquals("1", row(inUse).get("useCarStatus").getAsString());
    }

    /** The order detail opened without its application closes instead of crashing. */
    @Test
    public void orderDetailWithoutItsApplicationCloses() {
        // The intent carries no extras, so the screen has no application to show.
        assertTrue(start(OffCarOrderDetailActivity.class, new Intent()).isFinishing());
    }
}
