/*
 * Exercises PayActivity for a finished order by balance with the pay password, by Alipay and by
 * WeChat, covering the amounts charged, order status and customer balance. payScreen creates the
 * order, logs in and opens the pay screen, and it is reused by ProfileTest, as are keys, row and
 * payWay. keys taps the on-screen digit pad, and row reads the stored order through the order
 * number the screen shows. With car 503 at 25 and the best coupon at 15, a balance payment is
 * 10.00, and the status goes from 1050 to 1070 only once payment succeeds.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends ServerTest {
    /**
     * Maps digit d to the pad key at index d, so keys can index it with k - '0'.
     */
    static final int[] KEYS = {R.id.tv_payPasswrod_0, R.id.tv_payPasswrod_1, R.id.tv_payPasswrod_2, R.id.tv_payPasswrod_3, R.id.tv_payPasswrod_4,
            R.id.tv_payPasswrod_5, R.id.tv_payPasswrod_6, R.id.tv_payPasswrod_7, R.id.tv_payPasswrod_8, R.id.tv_payPasswrod_9};

    /** A returned order of car 503 (25 yuan an hour) and the pay screen for it, its price and best coupon shown. */
    static PayActivity payScreen() {
        String id = order("503", "102", new String[0], "takecar", "returncar");
        login();
        // Logging in must cache the unpaid order in the orderjson preference before the pay screen
        // opens, because the screen is started with an empty intent.
        assertTrue(PrefsUtil.getString("orderjson", "").contains("\"orderid\":\"" + id + "\""));
        PayActivity p = start(PayActivity.class, new Intent());
        // Waits until both the coupon and total texts are filled, so callers see the computed
        // price.
        waitFor(() -> p.couponPriceText.getText().length() > 0 && p.totalPriceText.getText().length() > 0);
        return p;
    }

    /** Taps the pay password keys (x: delete). */
    public static void keys(Activity p, String keys) {
        // Any character other than 'x' is treated as a digit; a non-digit would index outside
        // KEYS.
        for (char k : keys.toCharArray()) p.findViewById(k == 'x' ? R.id.tv_payPasswrod_delete : KEYS[k - '0']).performClick();
    }

    /** The stand-in's row of the order the pay screen shows. */
    static JsonObject row(PayActivity p) {
        // The order number text carries a 订单号： label, which is stripped before the lookup.
        return server.store.find("orders", "orderno", text(p, R.id.tv_order_no).replace("订单号：", ""));
    }

    /** Picks the pay way on the pay-way screen the row opens and brings its result back. */
    public static void payWay(Activity p, Class<? extends Activity> screen, int way) {
        click(p, R.id.ll_pay_way);
        Intent w = opened(p, screen);
        Activity pw = start(screen, w);
        pw.findViewById(way).performClick();
        pw.findViewById(R.id.tv_commit).performClick();
        // Hands the pay-way screen's result back to the pay screen, which then shows the chosen
        // way.
        returnTo(p, w, pw);
    }

    @Test
    public void payByBalanceWithThePayPassword() {
        customer(PHONE).addProperty("grant", 0);
        PayActivity p = payScreen();
        // 25 for the car minus the 15 coupon leaves 10.00 to pay from the balance.
        waitFor(() -> shown(p).contains(row(p).get("orderno").getAsString() + "\n[image iv_car_type]\n车型：紧凑型三厢电动车\n¥25元／60分钟\n¥25.00\n优惠券\n15.00元优惠券\n－¥15.00\n支付方式\n余额支付\n¥10.00"));
        p.findViewById(R.id.pay).performClick();
        keys(p, "111111");
        waitFor(() -> p.payMsgText.getText().toString().equals("支付密码不正确"));
        // A wrong password only shows a message; the order stays at 1050.
        assertEquals(1050, row(p).get("orderstatus").getAsInt());
        p.findViewById(R.id.tv_login_forget).performClick();
        opened(p, SettingPayWord_Activity.class);

        // Toasts are cleared so the success toast checked next must come from this payment.
        ShadowToast.reset();
        keys(p, "123456");
        waitFor(() -> p.isFinishing() && toasted("支付成功"));
        assertEquals("", PrefsUtil.getString("orderjson", "x"));
        assertEquals(1070, row(p).get("orderstatus").getAsInt());
        assertEquals("10.00", row(p).get("payedamount").getAsString());
        // Paying 10 from the balance leaves 490.
        assertEquals(490, customer(PHONE).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void alipayAndWechatComeBackUnpaid() {
        PayActivity p = payScreen();
        payWay(p, PayWayActivity.class, R.id.pay_zfb);
        assertTrue(shown(p).contains("支付宝"));
        click(p, R.id.pay);
        waitFor(() -> server.log.toString().contains("reported unpaid") && toasted("支付失败"));
        // A failed Alipay payment enables the pay button again and keeps the screen open for
        // another try.
        assertTrue(PayActivity.payButton.isEnabled() && !p.isFinishing());

        install("com.tencent.mm");
        payWay(p, PayWayActivity.class, R.id.pay_wx);
        // Only log entries written after this point are searched, so the Alipay failure logged
        // earlier cannot satisfy the check.
        int before = server.log.size();
        click(p, R.id.pay);
        start(WXPayEntryActivity.class, opened(p, WXPayEntryActivity.class));
        waitFor(() -> server.log.subList(before, server.log.size()).toString().contains("reported unpaid") && toasted("交易取消"));
        assertFalse(p.isFinishing());
        assertEquals(1050, row(p).get("orderstatus").getAsInt());
    }

    @Test
    public void noCouponChosenPaysTheFullAmount() {
        PayActivity p = payScreen();
        click(p, R.id.use_coupon);
        // Returning from the coupon list with result code 0 and no data drops the coupon, so the
        // full 25.00 is shown and charged.
        shadowOf(p).receiveResult(opened(p, Empty_Activity.class), 0, null);
        assertEquals("¥25.00", p.totalPriceText.getText().toString());
        p.findViewById(R.id.pay).performClick();
        keys(p, "123456");
        waitFor(p::isFinishing);
        assertEquals("25.00", row(p).get("payedamount").getAsString());
    }

    @Test
    public void alipay8000WaitsAnd9000Pays() {
        PayActivity p = payScreen();
        payWay(p, PayWayActivity.class, R.id.pay_zfb);
        // 8000 (result being confirmed) as the Alipay SDK hands it to the pay screen's handler
        ShadowToast.reset();
        // Message 1001 carries the raw Alipay result string. Status 8000 must only toast that the
        // result is being confirmed and leave the screen open.
        PayActivity.handler.obtainMessage(1001, "resultStatus={8000};result={};memo={}").sendToTarget();
        idleFor(100);
        assertTrue(toasted("支付结果确认中"));
        assertFalse(p.isFinishing());

        PayTask.setPaidForTest(true);
        click(p, R.id.pay);
        waitFor(() -> row(p).get("orderstatus").getAsInt() == 1070 && p.isFinishing() && toasted("支付成功"));
        assertEquals("", PrefsUtil.getString("orderjson", "x"));
        assertEquals("10.00", row(p).get("payedamount").getAsString());
    }

    @Test
    public void staleTradeLeavesTheOrderPaidOnce() {
        PayActivity p = payScreen();
        payWay(p, PayWayActivity.class, R.id.pay_zfb);
        click(p, R.id.pay);
        waitFor(() -> toasted("支付失败"));
        PayTask.setPaidForTest(true);
        click(p, R.id.pay);
        waitFor(() -> row(p).get("orderstatus").getAsInt() == 1070);
        // The failed first trade, settled late, must not change the order. The payment stays 10.00
        // because the order was already paid by the second trade.
        assertTrue(server.payments.settle(WalletTest.trade(0).get("tradeno").getAsString()));
        assertEquals("10.00", row(p).get("payedamount").getAsString());
    }

    @Test
    public void passwordPadTakesSixDigits() {
        PayActivity p = payScreen();
        p.findViewById(R.id.pay).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_input_pay_password).getVisibility());
        // 9 then two deletes leaves the field empty (the second delete has nothing to remove),
        // then 12345 gives five digits, which must not submit.
        keys(p, "9xx12345");
        idleFor(500);
        assertEquals(1050, row(p).get("orderstatus").getAsInt());
        // One delete leaves 1234, and 56 completes 123456, the sixth digit submitting the payment.
        keys(p, "x56");
        waitFor(p::isFinishing);
        assertEquals(1070, row(p).get("orderstatus").getAsInt());
    }
}
