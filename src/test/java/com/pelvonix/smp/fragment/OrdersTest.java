/*
 * Checks the order list, the order detail, fees, cancelling and returning against the test server.
 * Orders are created through the server with trailing action names that move them along before
 * login. list opens the my-orders fragment, and detail taps a row and follows it to the detail
 * screen once that has loaded. row reads the live store row that holds the status and number
 * asserts.
 */
package com.pelvonix.smp.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.activity.*;
import com.pelvonix.smp.entity.OrderDetailBody;

import org.junit.Test;

import taldabex.widget.refreshable.PullToRefreshListView;

public class OrdersTest extends ServerTest {
    static JsonObject row(String id) {
        return server.store.find("orders", "orderid", id);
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
        // Rows load asynchronously, so this waits until at least row orders exist.
        waitFor(() -> f.orders.size() >= row);
        ListView lv = f.listView.getRefreshableView();
        lv.performItemClick(null, row, 0);
        Empty_Activity d = follow(list, Empty_Activity.class);
        // Both the text and the loaded orderDetail are required, since the buttons act on that
        // detail.
        waitFor(() -> shown(d).contains("查看费用明细") && ((OrderDetail_Fragment) d.getSupportFragmentManager().findFragmentById(R.id.empty_fl)).orderDetail != null);
        return d;
    }

    @Test
    public void listPagesThroughOrdersAndDetailShowsFees() {
        // Five cancelled orders plus one returned give six; the first load holds five, newest
        // first, and the pull brings in the sixth.
        for (int i = 0; i < 5; i++) order("501", "101", new String[0], "cancelorder");
        String id = order("501", "101", new String[]{"1"}, "takecar", "returncar");
        login();
        Empty_Activity a = list();
        OrderList_fragment f = listOf(a);
        waitFor(() -> f.orders.size() == 5);
        assertEquals(id, f.orders.get(0).getOrderid());
        pull(f.listView, true);
        waitFor(() -> f.orders.size() == 6);

        Empty_Activity d = detail(a, 1);
        String shown = shown(d);
        // 35.00 is the total of the fee lines checked below: 15.00 for "分时费" plus 20.00 for
        // "不计免赔".
        assertTrue(shown, shown.contains(row(id).get("orderno").getAsString()) && shown.contains("35.00") && shown.contains("去支付") && !shown.contains("取消订单"));
        click(d, R.id.orderdtail_seeprice_detail);
        String fees = shown(follow(d, OrderExpenDetail_Activity.class));
        assertTrue(fees, fees.contains("分时费\n¥15.00") && fees.contains("不计免赔\n¥20.00") && fees.startsWith("[image im_back]\n¥35.00"));
        click(d, R.id.pay_commit);
        opened(d, PayActivity.class);
    }

    @Test
    public void unpickedOrderIsCancelled() {
        String id = order("501", "101", new String[0]);
        login();
        Empty_Activity d = detail(list(), 1);
        String shown = shown(d);
        // An order not yet picked up offers cancel and pick-up, and no payment.
        assertTrue(shown, shown.contains("取消订单\n立即取车") && !shown.contains("去支付"));
        d.findViewById(R.id.bt_left).performClick();
        confirm();
        waitFor(() -> shown(d).contains("订单已取消"));
        // A confirmed cancel leaves the order row at 1091.
        assertEquals(1091, row(id).get("orderstatus").getAsInt());
    }

    @Test
    public void carInUseIsControlledAndReturned() {
        String id = order("501", "101", new String[0], "takecar");
        login();
        Empty_Activity d = detail(list(), 1);
        click(d, R.id.bt_right);
        // The right button opens car control with the order's plate in KEY_EXTRA1.
        Intent control = opened(d, Empty_Activity.class);
        assertEquals(Empty_Activity.FROM_CAR_CONTROL, control.getIntExtra(Empty_Activity.KEY_FROM, 0));
        assertEquals("京A·E0501", control.getStringExtra(Empty_Activity.KEY_EXTRA1));
        d.findViewById(R.id.bt_left).performClick();
        confirm();
        waitFor(d::isFinishing);
        assertEquals(1050, row(id).get("orderstatus").getAsInt());
        // After the return, the detail screen goes on to InvoiceActivity.
        follow(d, InvoiceActivity.class);
    }

    @Test
    public void olderOrderScreens() {
        String id = order("501", "101", new String[0], "takecar", "returncar");
        login();
        MainActivity m = start(MainActivity.class, new Intent());
        m.findViewById(R.id.main_iv_myorder).performClick();
        // The order fragment is taken as the second one MainActivity holds after the tap.
        MyOrderFragment f = (MyOrderFragment) m.getSupportFragmentManager().getFragments().get(1);
        PullToRefreshListView lv = f.getView().findViewById(R.id.myorder_listview);
        waitFor(() -> lv.getRefreshableView().getCount() == 2);
        lv.getRefreshableView().performItemClick(null, 1, 0);
        Intent n = opened(m, OrderDetailActivity.class);
        String no = row(id).get("orderno").getAsString();
        assertTrue(shown(start(OrderDetailActivity.class, n)).contains(no + "\n小型两厢电动车\n京A·E0501"));
        // The serialized detail carried in the intent's bundle is reused to build the
        // PaySuccessActivity intent.
        OrderDetailBody body = (OrderDetailBody) n.getBundleExtra("bundle").getSerializable("orderDetail");
        String paid = shown(start(PaySuccessActivity.class, PaySuccessActivity.getIntent(m, body)));
        assertTrue(paid, paid.contains(no + "\n13800000001"));
        // Only checks that the screen starts from an empty intent.
        start(ExpensesDetail_Activity.class, new Intent());
    }
}
