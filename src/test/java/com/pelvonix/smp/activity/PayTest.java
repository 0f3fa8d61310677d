package com.pelvonix.smp.activity;

import static com.pelvonix.smp.fragment.OrdersTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import taldabex.widget.refreshable.PullToRefreshListView;

public class PayTest extends ServerTest {
    static final int[] KEYS = {R.id.tv_payPasswrod_0, R.id.tv_payPasswrod_1, R.id.tv_payPasswrod_2, R.id.tv_payPasswrod_3, R.id.tv_payPasswrod_4,
            R.id.tv_payPasswrod_5, R.id.tv_payPasswrod_6, R.id.tv_payPasswrod_7, R.id.tv_payPasswrod_8, R.id.tv_payPasswrod_9};

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    static JsonObject customer() {
        return server.store.find("customers", "customerid", "10001");
    }

    /** A returned order of car 503 (25 yuan an hour) and the pay screen for it, its price and best coupon shown. */
    static PayActivity payScreen() {
        String id = order("503", "102", new String[0], "takecar", "returncar");
        login();
        assertTrue(PrefsUtil.getString("orderjson", "").contains("\"orderid\":\"" + id + "\""));
        PayActivity p = start(PayActivity.class, new Intent());
        waitFor(() -> p.couponPriceText.getText().length() > 0);
        return p;
    }

    static void type(PayActivity p, String keys) {
        for (char k : keys.toCharArray()) p.findViewById(k == 'x' ? R.id.tv_payPasswrod_delete : KEYS[k - '0']).performClick();
    }

    static String shown(PayActivity p) {
        return texts(p.getWindow().getDecorView());
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView());
    }

    /** The stand-in's row of the order the pay screen shows. */
    static JsonObject row(PayActivity p) {
        return server.store.find("orders", "orderno", ((TextView) p.findViewById(R.id.tv_order_no)).getText().toString().replace("订单号：", ""));
    }

    /** Picks the pay way on PayWayActivity and brings its result back. */
    static void payWay(PayActivity p, int way) {
        p.findViewById(R.id.ll_pay_way).performClick();
        Intent w = next(p);
        PayWayActivity pw = start(PayWayActivity.class, w);
        pw.findViewById(way).performClick();
        pw.findViewById(R.id.tv_commit).performClick();
        shadowOf(p).receiveResult(w, shadowOf(pw).getResultCode(), shadowOf(pw).getResultIntent());
    }

    @Test
    public void payByBalanceWithThePayPassword() {
        customer().addProperty("grant", 0);
        PayActivity p = payScreen();
        assertTrue(shown(p), shown(p).contains(row(p).get("orderno").getAsString() + "\n[image iv_car_type]\n车型：紧凑型三厢电动车\n¥25元／60分钟\n¥25.00\n优惠券\n15.00元优惠券\n－¥15.00\n支付方式\n余额支付\n¥10.00"));
        p.findViewById(R.id.pay).performClick();
        type(p, "111111");
        waitFor(() -> p.payMsgText.getText().toString().equals("支付密码不正确"));
        assertEquals(1050, row(p).get("orderstatus").getAsInt());
        p.findViewById(R.id.tv_login_forget).performClick();
        assertEquals(SettingPayWord_Activity.class.getName(), next(p).getComponent().getClassName());

        type(p, "123456");
        waitFor(p::isFinishing);
        assertEquals("支付成功", toast().trim());
        assertEquals("", PrefsUtil.getString("orderjson", "x"));
        assertEquals(1070, row(p).get("orderstatus").getAsInt());
        assertEquals("10.00", row(p).get("payedamount").getAsString());
        assertEquals(490, customer().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void alipayAndWechatComeBackUnpaid() {
        PayActivity p = payScreen();
        payWay(p, R.id.pay_zfb);
        assertTrue(shown(p).contains("支付宝"));
        p.findViewById(R.id.pay).performClick();
        waitFor(() -> server.log.toString().contains("reported unpaid"));
        assertEquals("支付失败", toast().trim());
        assertTrue(PayActivity.payButton.isEnabled() && !p.isFinishing());

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wx);
        payWay(p, R.id.pay_wx);
        int before = server.log.size();
        p.findViewById(R.id.pay).performClick();
        Intent[] back = new Intent[1];
        waitFor(() -> (back[0] = next(p)) != null);
        start(WXPayEntryActivity.class, back[0]);
        waitFor(() -> server.log.subList(before, server.log.size()).toString().contains("reported unpaid"));
        assertEquals("交易取消", toast().trim());
        assertFalse(p.isFinishing());
        assertEquals(1050, row(p).get("orderstatus").getAsInt());
    }

    @Test
    public void amountDueWithAndWithoutCoupon() {
        customer().addProperty("grant", 0);
        call("exchangecoupon", "code", "WELCOME10");
        PayActivity p = payScreen();
        p.findViewById(R.id.use_coupon).performClick();
        Intent pick = next(p);
        assertEquals(Empty_Activity.FROM_COUPON_USAGE, pick.getIntExtra(Empty_Activity.KEY_FROM, 0));
        Empty_Activity coupons = start(Empty_Activity.class, pick);
        ListView lv = ((PullToRefreshListView) coupons.findViewById(R.id.mycoupon_list)).getRefreshableView();
        waitFor(() -> lv.getCount() == 3);
        lv.performItemClick(null, 1, 0);
        shadowOf(p).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("¥15.00", p.totalPriceText.getText().toString());
        p.findViewById(R.id.pay).performClick();
        type(p, "123456");
        waitFor(p::isFinishing);
        assertEquals("15.00", row(p).get("payedamount").getAsString());
        assertEquals(485, customer().get("balance").getAsDouble(), 0.001);

        PayActivity q = payScreen();
        q.findViewById(R.id.use_coupon).performClick();
        shadowOf(q).receiveResult(next(q), 0, null);
        assertEquals("¥25.00", q.totalPriceText.getText().toString());
        q.findViewById(R.id.pay).performClick();
        type(q, "123456");
        waitFor(q::isFinishing);
        assertEquals("25.00", row(q).get("payedamount").getAsString());
        assertEquals(460, customer().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void alipay8000WaitsAnd9000Pays() {
        PayActivity p = payScreen();
        payWay(p, R.id.pay_zfb);
        // 8000 (result being confirmed) as the Alipay SDK hands it to the pay screen's handler
        PayActivity.handler.obtainMessage(1001, "resultStatus={8000};result={};memo={}").sendToTarget();
        idleFor(100);
        assertEquals("支付结果确认中", toast().trim());
        assertFalse(p.isFinishing());

        PayTask.setPaidForTest(true);
        p.findViewById(R.id.pay).performClick();
        waitFor(() -> row(p).get("orderstatus").getAsInt() == 1070);
        assertTrue(p.isFinishing());
        assertEquals("支付成功", toast().trim());
        assertEquals("", PrefsUtil.getString("orderjson", "x"));
        assertEquals("10.00", row(p).get("payedamount").getAsString());
    }

    @Test
    public void passwordPadTakesSixDigits() {
        PayActivity p = payScreen();
        p.findViewById(R.id.pay).performClick();
        View pad = p.findViewById(R.id.ll_input_pay_password);
        assertEquals(View.VISIBLE, pad.getVisibility());
        type(p, "9xx12345");
        idleFor(500);
        assertEquals(1050, row(p).get("orderstatus").getAsInt());
        type(p, "x56");
        waitFor(p::isFinishing);
        assertEquals(1070, row(p).get("orderstatus").getAsInt());
    }
}
