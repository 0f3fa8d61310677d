package com.pelvonix.smp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.smp.activity.Main_Activity_V1;
import com.pelvonix.smp.business.GlobalData;
import com.pelvonix.smp.cache.databases.helper.DbHelperImpl;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.db.OrmDataBase;
import com.pelvonix.smp.fragment.*;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.service.bluetooth.BluetoothManager;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.SPUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import standin.server.StandInServer;

import taldabex.widget.refreshable.PullToRefreshListView;

/** Runs the app under Robolectric against the server stand-in, one seeded server state per test; the tests' shared helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final StandInServer server;
    /** Customer 10001 (certified, balance, deposit, company account) and 10002 (not certified, no coupons). */
    protected static final String PHONE = "13800000001", NEW = "13800000002";
    private static final Properties settings = new Properties();
    private static final String[] urls;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    static {
        try {
            server = new StandInServer().start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("smp.server", server.url());
        settings.putAll(System.getProperties());
        urls = new String[]{NetConstants.URL, NetConstants.UPLOAD, NetConstants.WEB_URL, NetConstants.URL_BASE, NetConstants.Baseurl};
    }

    @Before
    public void resetServer() throws IOException {
        server.reset();
        // Robolectric makes a new App for each test while the app's statics live on: set them as a new process has them.
        SPUtils.sp = app().getSharedPreferences("SharedPreferences", 0);
        SPUtils.ed = SPUtils.sp.edit();
        RentedCarEntranceFragment.instance = null;
        UserInfo_ControllderFragment.instance = null;
        ReflectionHelpers.setStaticField(MapFragment.class, "mapFragment", null);
        ReflectionHelpers.setStaticField(OrmDataBase.class, "instance", null);
        ReflectionHelpers.setStaticField(DbHelperImpl.class, "instance", null);
        GlobalData.currentCompany = null;
        GlobalData.currentVehicleId = null;
        for (String f : new String[]{"mBluetoothSocket", "mBluetoothDevice", "thisThread"}) ReflectionHelpers.setStaticField(BluetoothManager.class, f, null);
        BluetoothManager.setDeviceStatus(null);
        BluetoothManager.setAdapterStatus(null);
        ReflectionHelpers.setStaticField(BluetoothManager.class, "mAdapter", android.bluetooth.BluetoothAdapter.getDefaultAdapter());
        // The earlier tests' screens stayed subscribed: drop them with the bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ActivityTracker.remove();
        for (String f : new String[]{"lat", "lon", "address", "city"}) ReflectionHelpers.setField(ActivityTracker.location, f, f.startsWith("l") ? 0d : null);
    }

    /** Closes the screens the test started, as the user leaving them would, and puts back the settings it changed. */
    @After
    public void closeScreens() {
        idleFor(200);
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        started.clear();
        for (String k : System.getProperties().stringPropertyNames())
            if (k.startsWith("smp.") && !settings.containsKey(k)) System.clearProperty(k);
        for (String k : settings.stringPropertyNames()) if (k.startsWith("smp.")) System.setProperty(k, settings.getProperty(k));
        standInUrls();
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

    /** Points the app's server addresses (NetConstants) at the stand-in again, as each test starts with them. */
    protected static void standInUrls() {
        NetConstants.URL = urls[0];
        NetConstants.UPLOAD = urls[1];
        NetConstants.WEB_URL = urls[2];
        NetConstants.URL_BASE = urls[3];
        NetConstants.Baseurl = urls[4];
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Sets system properties (the stand-ins' settings, e.g. smp.appMode, smp.lat); they are cleared after the test. */
    protected static void settings(String... kv) {
        for (int i = 0; i < kv.length; i += 2) System.setProperty(kv[i], kv[i + 1]);
    }

    /** Runs the main looper, with real time passing for the stand-in's replies, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) {
        waitFor(0, condition);
    }

    /** As waitFor, the looper's clock moving on by step ms a round (polls, countdowns, layout). */
    protected static void waitFor(long step, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        for (Throwable last = null; ; ) {
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (Exception | AssertionError e) {
                last = e; // not there yet (a view or row still missing)
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting", last);
            if (step > 0) ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the screens' delayed messages and the stand-in's replies run for the given time. */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests still under way come back: a screen shows the replies in the order they come, a late one over a newer. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) idleFor(0);
    }

    /** Creates, starts and resumes a screen; it is closed after the test. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return build(type, intent).get();
    }

    /** The rental main screen, built anew (with a new map fragment). */
    protected static Main_Activity_V1 mapScreen() {
        RentedCarEntranceFragment.instance = null;
        return start(Main_Activity_V1.class, new Intent());
    }

    /** A plain screen holding the fragment. */
    protected static FragmentActivity host(Fragment f) {
        FragmentActivity a = start(FragmentActivity.class, new Intent());
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** The screen the activity opened last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the screen the activity opens next, the looper's clock moving on by step ms a round; its intent. */
    protected static Intent leadsTo(Activity a, long step) {
        Intent[] next = new Intent[1];
        waitFor(step, () -> (next[0] = next(a)) != null);
        return next[0];
    }

    /** Waits for a screen of the type to be opened (last); its intent. */
    protected static Intent opened(Activity a, Class<?> type) {
        try {
            waitFor(() -> type.getName().equals(shadowOf(a).peekNextStartedActivity().getComponent().getClassName()));
        } catch (AssertionError e) {
            throw new AssertionError("no " + type.getSimpleName() + " opened; last: " + shadowOf(a).peekNextStartedActivity(), e);
        }
        return next(a);
    }

    /** Opens the screen of the type that the activity started, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return start(type, opened(from, type));
    }

    /** Hands the result of the screen back to the one that opened it with the request. */
    protected static void returnTo(Activity caller, Intent request, Activity screen) {
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    protected static void click(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** All the text the view tree shows, one view per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getId() != View.NO_ID)
            sb.append("[image ").append(v.getResources().getResourceEntryName(v.getId())).append("]\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    protected static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    protected static String shown(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** Waits for a dialog showing the text. */
    protected static Dialog dialog(String text) {
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getShownDialogs().stream().filter(x -> x.isShowing() && shown(x).contains(text)).reduce((a, b) -> b).orElse(null)) != null);
        return d[0];
    }

    /** Taps the view in the newest shown dialog that holds it (a screen's notice may come up at any time). */
    protected static void press(int id) {
        View[] v = new View[1];
        waitFor(() -> (v[0] = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).<View>map(d -> d.findViewById(id))
                .filter(x -> x != null).reduce((a, b) -> b).orElse(null)) != null);
        v[0].performClick();
    }

    protected static void confirm() {
        press(R.id.tv_confirm);
    }

    private static String text(Toast t) {
        return t.getView() == null ? String.valueOf((Object) ReflectionHelpers.getField(shadowOf(t), "text")) : texts(t.getView()).trim();
    }

    /** The latest toast's text, "" if none (ToastUtil draws its text in its own view). */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : text(ShadowToast.getLatestToast());
    }

    /** Whether a toast with the text was shown since the last click. */
    protected static boolean toasted(String s) {
        for (Toast t : shadowOf(app()).getShownToasts()) if (text(t).contains(s)) return true;
        return false;
    }

    protected static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(p);
    }

    /** The time as the app's time fields show it: yyyy-MM-dd HH:mm. */
    protected static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** Turns the time picker the view opens (wheels: days from today, hour, minute) to the time and confirms; the picker's title. */
    protected static String pickTime(View field, long at) {
        field.performClick();
        ViewGroup root = (ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView(), bar = (ViewGroup) root.getChildAt(0), body = (ViewGroup) root.getChildAt(1);
        LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZoneId.systemDefault());
        int[] wheels = {(int) ChronoUnit.DAYS.between(LocalDate.now(), t.toLocalDate()), t.getHour(), t.getMinute()};
        for (int i = 0, n = body.getChildCount(); i < n; i++) ((NumberPicker) body.getChildAt(i)).setValue(wheels[3 - n + i]);
        bar.getChildAt(2).performClick();
        return texts(bar.getChildAt(1)).trim();
    }

    /** Pulls the list down (refresh) or, scrolled to its end, up (next page). */
    protected static void pull(PullToRefreshListView v, boolean up) {
        if (up) {
            v.getRefreshableView().setSelection(v.getRefreshableView().getCount() - 1);
            idleFor(100);
        }
        long t = SystemClock.uptimeMillis();
        for (float[] e : up ? new float[][]{{0, 400}, {2, 300}, {2, 0}, {1, 0}} : new float[][]{{0, 100}, {2, 100}, {2, 400}, {1, 700}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
    }

    protected static JsonObject customer(String phone) {
        return server.store.find("customers", "phone", phone);
    }

    /** The code the stand-in's SMS service sent to the phone last. */
    protected static String sms(String phone) {
        String[] code = new String[1];
        waitFor(() -> {
            for (String l : server.log.toArray(new String[0])) if (l.startsWith("sms " + phone + " ")) code[0] = l.substring(l.lastIndexOf(' ') + 1);
            return code[0] != null;
        });
        return code[0];
    }

    /** Logs the customer in through the app's own request (10001 with the password, others with an SMS code). */
    protected static void login(String phone) {
        String secret = "123456";
        if (!phone.equals(PHONE)) {
            call("getcheckcode", "phone", phone);
            secret = sms(phone);
        }
        ShadowToast.reset();
        new AccountApi(app(), new UserCenterView(null)).login(phone, secret, "", "", "");
        waitFor(() -> toasted("登录成功"));
    }

    protected static void login() {
        login(PHONE);
    }

    /** A stored session of customer 10001 that the stand-in accepts, as a login leaves it (without the login's requests). */
    protected static void loggedIn() {
        customer(PHONE).addProperty("sessionkey", "k7");
        PrefsUtil.putString("customerid", "10001");
        PrefsUtil.putString("sessionkey", "k7");
        PrefsUtil.putString("phone", PHONE);
        PrefsUtil.putBoolean("isLogin", true);
    }

    /** An operation of the stand-in as a client sends it, for customer 10001 unless kv names another; the reply's body. */
    protected static JsonObject call(String service, Object... kv) {
        try {
            JsonObject body = new JsonObject(), env = new JsonObject(), h = new JsonObject();
            body.addProperty("customerid", "10001");
            for (int i = 0; i < kv.length; i += 2) body.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
            h.addProperty("service", service);
            env.add("header", h);
            env.add("body", body);
            HttpURLConnection c = (HttpURLConnection) new URL(server.url()).openConnection();
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(env.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject r = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            assertEquals(r.toString(), "1000", r.getAsJsonObject("header").get("errorcode").getAsString());
            return r.getAsJsonObject("body");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new order of 10001 for the car at the station (with the service items), then the stand-in's acts on it; its id. */
    protected static String order(String car, String station, String[] items, String... acts) {
        String id = call("createorder", "vehicleid", car, "getstationid", station, "serviceitems", items).get("orderid").getAsString();
        for (String a : acts) call(a, "orderid", id);
        return id;
    }
}
