package com.pelvonix.smp.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.activity.*;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.service.order.AccountApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import taldabex.widget.refreshable.PullToRefreshListView;

public class OrdersTest extends ServerTest {
    /** Customer 10001 logs in through the app's own code: session and current order are stored. */
    public static void login() {
        ShadowToast.reset();
        new AccountApi(app(), null).login("13800000001", "123456", "", "", "");
        waitFor(() -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).contains("登录成功"));
        idleFor(300);
    }

    /** An operation of the stand-in, for customer 10001. */
    public static JsonObject call(String service, Object... kv) {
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
            return JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new order of 10001 for the car at the station (with the service items), then the stand-in's acts on it. */
    public static String order(String car, String station, String[] items, String... acts) {
        String id = call("createorder", "vehicleid", car, "getstationid", station, "serviceitems", items)
                .getAsJsonObject("body").get("orderid").getAsString();
        for (String a : acts) call(a, "orderid", id);
        return id;
    }

    static JsonObject row(String id) {
        return server.store.find("orders", "orderid", id);
    }

    static void pullUp(PullToRefreshListView v) {
        ListView lv = v.getRefreshableView();
        lv.setSelection(lv.getCount() - 1);
        idleFor(100);
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{0, 400}, {2, 300}, {2, 0}, {1, 0}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
    }

    static Empty_Activity list() {
        return start(Empty_Activity.class, new Intent().putExtra(Empty_Activity.KEY_FROM, Empty_Activity.FROM_MY_ORDER));
    }

    static OrderList_fragment listOf(Empty_Activity a) {
        return (OrderList_fragment) a.getSupportFragmentManager().findFragmentById(R.id.empty_fl);
    }

    /** The detail screen of the list's row (1 = first order), opened by tapping it. */
    static Empty_Activity detail(Empty_Activity list, int row) {
        OrderList_fragment f = listOf(list);
        waitFor(() -> f.orders.size() >= row);
        ListView lv = f.listView.getRefreshableView();
        lv.performItemClick(null, row, 0);
        Empty_Activity d = start(Empty_Activity.class, next(list));
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("查看费用明细") && ((OrderDetail_Fragment) d.getSupportFragmentManager().findFragmentById(R.id.empty_fl)).orderDetail != null);
        return d;
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void listPagesThroughOrdersAndDetailShowsFees() {
        for (int i = 0; i < 5; i++) order("501", "101", new String[0], "cancelorder");
        String id = order("501", "101", new String[]{"1"}, "takecar", "returncar");
        login();
        Empty_Activity a = list();
        OrderList_fragment f = listOf(a);
        waitFor(() -> f.orders.size() == 5);
        assertEquals(id, f.orders.get(0).getOrderid());
        pullUp(f.listView);
        waitFor(() -> f.orders.size() == 6);

        Empty_Activity d = detail(a, 1);
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains(row(id).get("orderno").getAsString()) && shown.contains("35.00") && shown.contains("去支付") && !shown.contains("取消订单"));
        d.findViewById(R.id.orderdtail_seeprice_detail).performClick();
        String fees = texts(start(OrderExpenDetail_Activity.class, next(d)).getWindow().getDecorView());
        assertTrue(fees, fees.contains("分时费\n¥15.00") && fees.contains("不计免赔\n¥20.00") && fees.startsWith("[image im_back]\n¥35.00"));
        d.findViewById(R.id.pay_commit).performClick();
        assertEquals(PayActivity.class.getName(), next(d).getComponent().getClassName());
    }

    @Test
    public void unpickedOrderIsCancelled() {
        String id = order("501", "101", new String[0]);
        login();
        Empty_Activity d = detail(list(), 1);
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("取消订单\n立即取车") && !shown.contains("去支付"));
        d.findViewById(R.id.bt_left).performClick();
        confirm();
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("订单已取消"));
        assertEquals(1091, row(id).get("orderstatus").getAsInt());
    }

    @Test
    public void carInUseIsControlledAndReturned() {
        String id = order("501", "101", new String[0], "takecar");
        login();
        Empty_Activity d = detail(list(), 1);
        d.findViewById(R.id.bt_right).performClick();
        Intent control = next(d);
        assertEquals(Empty_Activity.FROM_CAR_CONTROL, control.getIntExtra(Empty_Activity.KEY_FROM, 0));
        assertEquals("京A·E0501", control.getStringExtra(Empty_Activity.KEY_EXTRA1));
        d.findViewById(R.id.bt_left).performClick();
        confirm();
        waitFor(d::isFinishing);
        assertEquals(1050, row(id).get("orderstatus").getAsInt());
        Intent invoice = next(d);
        assertEquals(InvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        start(InvoiceActivity.class, invoice);
    }

    @Test
    public void olderOrderScreens() {
        String id = order("501", "101", new String[0], "takecar", "returncar");
        login();
        MainActivity m = start(MainActivity.class, new Intent());
        m.findViewById(R.id.main_iv_myorder).performClick();
        MyOrderFragment f = (MyOrderFragment) m.getSupportFragmentManager().getFragments().get(1);
        PullToRefreshListView lv = f.getView().findViewById(R.id.myorder_listview);
        waitFor(() -> lv.getRefreshableView().getCount() == 2);
        lv.getRefreshableView().performItemClick(null, 1, 0);
        Intent[] n = new Intent[1];
        waitFor(() -> (n[0] = next(m)) != null);
        String no = row(id).get("orderno").getAsString();
        assertTrue(texts(start(OrderDetailActivity.class, n[0]).getWindow().getDecorView()).contains(no + "\n小型两厢电动车\n京A·E0501"));
        OrderDetailBody body = (OrderDetailBody) n[0].getBundleExtra("bundle").getSerializable("orderDetail");
        String paid = texts(start(PaySuccessActivity.class, PaySuccessActivity.getIntent(m, body)).getWindow().getDecorView());
        assertTrue(paid, paid.contains(no + "\n13800000001"));
        start(ExpensesDetail_Activity.class, new Intent());
    }
}
