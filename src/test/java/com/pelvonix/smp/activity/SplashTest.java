/*
 * Robolectric tests of WelcomeAcitvity routing. Whether the splash leads to GuideActivity or a
 * main screen depends on a boolean preference keyed by the app's version name plus isFirst, and on
 * the smp.appMode setting. Helpers seed the store with an order, set that flag, or page through
 * the guide's four pages to its start button. The tests also check what the splash loads before
 * leading on: the start page image, the stations saved to the database, and, when logged in, the
 * orders written to orderjson. With an unreachable server it still leads on, keeping splash_bg and
 * saving no stations.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.business.StationBusiness;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.util.AppUtils;
import com.pelvonix.smp.util.PrefsUtil;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The splash, the guide on the first start of a version, and routing to the main screens. */
public class SplashTest extends ServerTest {

    /** An order of customer 10001 in the given state on the stand-in. */
    static void storedOrder(String status) {
        JsonObject order = new JsonObject();
        // Keys and values alternate in kv, so the loop steps by two and adds every value as a
        // string.
        String[] kv = {"orderid", "7001", "orderno", "R7001", "customerid", "10001", "orderstatus", status, "vehicletypeid", "1", "getstationid", "101", "retstationid", "101",
                "createtime", "2024-05-02 09:00:00", "gettime", "2024-05-02 10:00:00", "rettime", "2024-05-02 12:00:00"};
        for (int n = 0; n < kv.length; n += 2) order.addProperty(kv[n], kv[n + 1]);
        server.store.add("orders", order);
    }

    static void guided() {
        // The key is the current version name followed by isFirst, so a flag stored for any other
        // version does not skip the guide.
        PrefsUtil.putBoolean(AppUtils.getVersionName(app()) + "isFirst", true);
    }

    /** Turns the guide's pages and taps the start button on the last. */
    static Intent finishGuide(GuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Each of the four pages is shown without animation and given 10 ms before its children
        // are checked.
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            idleFor(10);
            // every page shows its placeholder
            for (int c = 0; c < pager.getChildCount(); c++) assertNotNull(pager.getChildAt(c).getBackground());
        }
        // The start button finishes the guide; next returns the intent the guide started.
        guide.findViewById(R.id.iv_start_weibo).performClick();
        assertTrue(guide.isFinishing());
        return next(guide);
    }

    @Test
    public void firstStartShowsGuideThenMapWithStationsAndSecondStartSkipsGuide() throws Exception {
        WelcomeAcitvity splash = start(WelcomeAcitvity.class, new Intent());
        // the start page image from the stand-in replaces splash_bg
        waitFor(() -> shadowOf(splash.splashView.getDrawable()).getCreatedFromResId() != R.drawable.splash_bg);
        // Routing waits here until the local database holds as many stations as the store's
        // stations table.
        waitFor(() -> new StationBusiness().loadStationsFromDb(app()).size() == server.store.rows("stations").size());
        // With no flag for this version, the first start goes to the guide.
        Intent guide = leadsTo(splash, 250);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        Intent main = finishGuide(start(GuideActivity.class, guide));
        assertEquals(Main_Activity_V1.class.getName(), main.getComponent().getClassName());
        Main_Activity_V1 screen = start(Main_Activity_V1.class, main);
        List<String> onMap = new ArrayList<>();
        // Markers are collected as latitude,longitude strings, rebuilt on each poll until at least
        // four are on the map.
        waitFor(() -> {
            onMap.clear();
            for (Marker m : screen.getMapView().getMap().getMarkers()) onMap.add(m.getPosition().latitude + "," + m.getPosition().longitude);
            return onMap.size() >= 4;
        });
        // Every station row must have a marker at its coordinates, compared in the same string
        // form as built above.
        for (JsonObject st : server.store.rows("stations"))
            assertTrue(onMap + " has " + st, onMap.contains(st.get("latitude").getAsDouble() + "," + st.get("longtitude").getAsDouble()));

        // Finishing the guide stored the flag, so a second splash goes straight to the main
        // screen.
        Intent again = leadsTo(start(WelcomeAcitvity.class, new Intent()), 250);
        assertEquals(Main_Activity_V1.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void loggedInStartRefreshesOrdersFirst() {
        loggedIn();
        guided();
        // The splash refreshes orders before routing, so orderjson ends up holding order 7001 with
        // its status 1050.
        storedOrder("1050");
        WelcomeAcitvity splash = start(WelcomeAcitvity.class, new Intent());
        waitFor(() -> PrefsUtil.getString("orderjson", "").contains("7001"));
        assertTrue(PrefsUtil.getString("orderjson", "").contains("1050"));
        assertEquals(Main_Activity_V1.class.getName(), leadsTo(splash, 250).getComponent().getClassName());
    }

    @Test
    public void serverUnreachableSplashStillLeadsOn() throws Exception {
        // Port 0 gives a free port; closing the socket leaves nothing listening there, so
        // connections to URL_BASE fail.
        try (ServerSocket s = new ServerSocket(0)) {
            NetConstants.URL_BASE = "http://127.0.0.1:" + s.getLocalPort();
        }
        // URL is set from the new base as well, so both point at the closed port.
        NetConstants.URL = NetConstants.URL_BASE + "/api/app";
        loggedIn();
        guided();
        WelcomeAcitvity splash = start(WelcomeAcitvity.class, new Intent());
        waitFor(() -> toasted(app().getString(R.string.net_not_avaliable)));
        assertEquals(Main_Activity_V1.class.getName(), leadsTo(splash, 250).getComponent().getClassName());
        // Without the server, splash_bg stays the default image and no stations are saved.
        assertEquals(R.drawable.splash_bg, shadowOf(splash.splashView.getDrawable()).getCreatedFromResId());
        assertEquals(0, new StationBusiness().loadStationsFromDb(app()).size());
    }

    @Test
    public void routesByModeAndPerVersionFlag() {
        // a flag of another version still shows the guide
        PrefsUtil.putBoolean("0.9isFirst", true);
        assertEquals(GuideActivity.class.getName(), leadsTo(start(WelcomeAcitvity.class, new Intent()), 250).getComponent().getClassName());
        // Mode 3 sends the guide's start button to SpecialMainActivity.
        settings("smp.appMode", "3");
        Intent fromGuide = finishGuide(start(GuideActivity.class, new Intent()));
        assertEquals(SpecialMainActivity.class.getName(), fromGuide.getComponent().getClassName());
        // Each pair is an appMode and the screen the test expects the splash to lead to; modes 1
        // and 2 share Main_Activity_V1.
        String[][] routes = {{"1", Main_Activity_V1.class.getName()}, {"2", Main_Activity_V1.class.getName()}, {"3", SpecialMainActivity.class.getName()}};
        for (String[] r : routes) {
            settings("smp.appMode", r[0]);
            WelcomeAcitvity splash = start(WelcomeAcitvity.class, new Intent());
            assertEquals(r[1], leadsTo(splash, 250).getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
        // No one is logged in here, so no order refresh wrote orderjson.
        assertNull(PrefsUtil.getString("orderjson", null));
    }
}
