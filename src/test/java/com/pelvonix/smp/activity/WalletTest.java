package com.pelvonix.smp.activity;

import static com.pelvonix.smp.fragment.OrdersTest.login;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.fragment.AccountFragment;
import com.pelvonix.smp.fragment.OrdersTest;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import taldabex.widget.refreshable.PullToRefreshListView;

/** Wallet, recharge, pay password, deposit, invoice and the older account screens, against the server stand-in. */
public class WalletTest extends ServerTest {
    static JsonObject customer(String id) {
        return server.store.find("customers", "customerid", id);
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : t.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(t.getView()).trim();
    }

    /** Customer 10002 (not certified, no password) logs in with an SMS code. */
    static void login10002() {
        OrdersTest.call("getcheckcode", "phone", "13800000002");
        ShadowToast.reset();
        new AccountApi(app(), null).login("13800000002", sms("13800000002"), "", "", "");
        waitFor(() -> toast().contains("登录成功"));
        idleFor(300);
    }

    /** Waits for the activity to start a screen and takes its intent. */
    static Intent opened(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    /** Opens the screen the activity started, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent i = opened(from);
        assertNotNull("no screen opened", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return start(type, i);
    }

    static void clickRow(PullToRefreshListView v, int row) {
        ListView lv = v.getRefreshableView();
        lv.performItemClick(null, row + lv.getHeaderViewsCount(), row);
    }

    static void pullUp(PullToRefreshListView v) {
        ListView lv = v.getRefreshableView();
        lv.setSelection(lv.getCount() - 1);
        idleFor(100);
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{0, 400}, {2, 300}, {2, 0}, {1, 0}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
    }

    @Test
    public void walletShowsBalanceAndHistory() {
        login();
        UserAccount_Activity a = start(UserAccount_Activity.class, new Intent());
        waitFor(() -> a.couponSizeView.getText().length() > 0 && a.depositView.getText().length() > 0);
        assertEquals("¥520.00 ¥1000.00 1张", a.accountMoneyView.getText() + " " + a.depositView.getText() + " " + a.couponSizeView.getText());
        click(a, R.id.ll_useraccoutn);
        UserAccount_Surplus_Activity s = follow(a, UserAccount_Surplus_Activity.class);
        waitFor(() -> s.canPay);
        assertEquals("¥520.00", s.balanceView.getText().toString());
        click(s, R.id.tv_queryaccount);
        UserAccount_SurplusBill_Activity b = follow(s, UserAccount_SurplusBill_Activity.class);
        waitFor(() -> b.bills.size() > 0);
        assertEquals("充值\n2024-05-01 09:00:00\n¥500.00\n", texts(b.listView.getRefreshableView().getChildAt(1)));
        clickRow(b.listView, 0);
        UserAccount_SurplusBillDetail_Activity d = follow(b, UserAccount_SurplusBillDetail_Activity.class);
        assertTrue(shown(d), shown(d).contains("¥500.00\n分时租车\n充值\n2024-05-01 09:00:00"));

        // ten rows a page, newest first
        for (int i = 1; i <= 11; i++) {
            JsonObject f = server.store.find("flows", "account", "store").deepCopy();
            f.addProperty("curamount", "-" + i + ".00");
            server.store.add("flows", f);
        }
        UserAccount_SurplusBill_Activity p = start(UserAccount_SurplusBill_Activity.class, new Intent());
        waitFor(() -> p.bills.size() == 10);
        assertEquals("-11.00 -2.00", p.bills.get(0).getCuramount() + " " + p.bills.get(9).getCuramount());
        pullUp(p.listView);
        waitFor(() -> p.bills.size() == 12);
        assertEquals("500.00", p.bills.get(11).getCuramount());
    }

    static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wx);
    }

    static JsonObject trade(int n) {
        java.util.List<JsonObject> t = server.store.rows("trades");
        return t.size() > n ? t.get(n) : null;
    }

    @Test
    public void rechargeComesBackUnpaid() {
        login();
        UserAccount_Surplus_Activity s = start(UserAccount_Surplus_Activity.class, new Intent());
        waitFor(() -> s.canPay);
        click(s, R.id.tv_inputmoney);
        Input_money_Activity m = follow(s, Input_money_Activity.class);
        ((RadioButton) m.findViewById(R.id.tv_pay_100)).setChecked(true);
        assertEquals("100", m.moneyInput.getText().toString());
        click(m, R.id.pay_zfb);
        click(m, R.id.tv_pay);
        waitFor(() -> toast().contains("支付失败"));
        assertEquals("recharge 100.00 0", trade(0).get("purpose").getAsString() + " " + trade(0).get("amount").getAsString() + " " + trade(0).get("status").getAsString());
        assertTrue(Input_money_Activity.payButton.isEnabled());
        assertFalse(m.isFinishing());

        installWeChat();
        click(m, R.id.pay_wx);
        m.moneyInput.setText("66.5");
        click(m, R.id.tv_pay);
        follow(m, WXPayEntryActivity.class);
        assertEquals("1001 66.50", trade(1).get("paytype").getAsString() + " " + trade(1).get("amount").getAsString());
        idleFor(100);
        assertEquals("交易取消", toast());
        assertEquals(500, customer("10001").get("balance").getAsInt());
    }

    /** Clicks a view after forgetting the toasts shown so far. */
    static void click(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The last SMS code the stand-in sent to the phone. */
    static String sms(String phone) {
        String code = null;
        for (String l : server.log.toArray(new String[0])) if (l.startsWith("sms " + phone + " ")) code = l.substring(phone.length() + 5);
        return code;
    }

    @Test
    public void payPasswordNeedsTheRightSmsCode() {
        login();
        SettingPayWord_Activity p = start(SettingPayWord_Activity.class, new Intent());
        assertEquals("13800000001", ((TextView) p.findViewById(R.id.et_phone_num)).getText().toString());
        click(p, R.id.getcheckcode);
        waitFor(() -> sms("13800000001") != null);
        idleFor(1000);
        assertTrue(p.sendCodeButton.getText().toString().matches("5\\ds重新发送"));
        assertFalse(p.sendCodeButton.isEnabled());
        type(p, R.id.et_settingpayword_passwordnew, "654321");
        type(p, R.id.et_settingpayword_passwordagin, "654321");
        type(p, R.id.et_checkcode, sms("13800000001").equals("000000") ? "111111" : "000000");
        click(p, R.id.tv_modifi_payword);
        waitFor(() -> toast().contains("短信验证码错误"));
        assertEquals("123456", customer("10001").get("paypassword").getAsString());
        type(p, R.id.et_checkcode, sms("13800000001"));
        click(p, R.id.tv_modifi_payword);
        waitFor(() -> toast().contains("修改支付密码成功"));
        assertTrue(p.isFinishing());
        assertEquals("654321", customer("10001").get("paypassword").getAsString());
    }

    @Test
    public void olderPasswordScreens() {
        login();
        Activity c = start(AccountInfoChangeSuperPasswordActivity.class, new Intent());
        type(c, R.id.tv_changesuperpassword_oldpwd, "111111");
        type(c, R.id.tv_changesuperpassword_newpwd, "abcd1234");
        type(c, R.id.tv_changesuperpassword_repwd, "abcd1234");
        click(c, R.id.bt_changesuperpassword_comit);
        waitFor(() -> toast().contains("原始密码错误"));
        type(c, R.id.tv_changesuperpassword_oldpwd, "123456");
        click(c, R.id.bt_changesuperpassword_comit);
        waitFor(() -> toast().contains("修改成功"));
        assertEquals("abcd1234", customer("10001").get("paypassword").getAsString());

        Activity w = start(AccountInfoChangePasswordActivity.class, new Intent());
        type(w, R.id.tv_changepassword_oldpwd, "123456");
        type(w, R.id.tv_changepassword_newpwd, "pass5678");
        type(w, R.id.tv_changepassword_repwd, "pass5678");
        click(w, R.id.bt_changepassword_comit);
        waitFor(() -> toast().contains("修改成功"));
        assertEquals("pass5678", customer("10001").get("password").getAsString());
        assertEquals(LoginActivity.class.getName(), next(w).getComponent().getClassName());

        login10002();
        Activity n = start(AccountInfoSuperPasswordActivity.class, new Intent());
        type(n, R.id.tv_superpassword_superpassword, "abcd1234");
        type(n, R.id.tv_superpassword_resuperpassword, "abcd1234");
        click(n, R.id.tv_superpassword_comit);
        waitFor(() -> toast().contains("设置成功"));
        assertEquals("abcd1234", customer("10002").get("paypassword").getAsString());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The deposit screen as the wallet opens it, once the deposit, the days and the credit state have come. */
    static DepositActivity depositScreen() {
        UserAccount_Activity a = start(UserAccount_Activity.class, new Intent());
        waitFor(() -> a.accountId != null);
        click(a, R.id.ll_baozhengjin);
        DepositActivity d = follow(a, DepositActivity.class);
        waitFor(() -> d.findViewById(R.id.tv_getdeposit) != null && text(d, R.id.tv_getdeposit).matches("提现保证金|审核中|不能提现|\\d+天后可提现")
                && (d.findViewById(R.id.tv_need_deposit).getVisibility() != View.VISIBLE || text(d, R.id.tv_need_deposit).length() > 0));
        idleFor(300);
        return d;
    }

    @Test
    public void depositIsPaidOnlyWhenCertified() {
        login10002();
        DepositActivity d = depositScreen();
        assertEquals("¥ 0.00", text(d, R.id.tv_deposit));
        assertEquals("您还需支付1000元保证金", text(d, R.id.tv_need_deposit));
        click(d, R.id.tv_postdeposit);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(texts(dlg.getWindow().getDecorView()).contains("您尚未进行身份认证，无法充值"));
        dlg.findViewById(R.id.tv_confirm).performClick();
        assertEquals(UserInfor_Activity.class.getName(), next(d).getComponent().getClassName());

        login();
        customer("10001").addProperty("deposit", 300);
        DepositActivity d1 = depositScreen();
        assertEquals("您还需支付700元保证金", text(d1, R.id.tv_need_deposit));
        click(d1, R.id.tv_postdeposit);
        PayDepositActivity p = follow(d1, PayDepositActivity.class);
        assertEquals("¥ 700.00", text(p, R.id.tv_pay_peice));
        click(p, R.id.pay_zfb);
        click(p, R.id.tv_commit);
        waitFor(() -> toast().contains("支付失败"));
        assertEquals("deposit 700.00 0", trade(0).get("purpose").getAsString() + " " + trade(0).get("amount").getAsString() + " " + trade(0).get("status").getAsString());
        installWeChat();
        click(p, R.id.pay_wx);
        click(p, R.id.tv_commit);
        follow(p, WXPayEntryActivity.class);
        idleFor(100);
        assertEquals("交易取消", toast());
        assertTrue(PayDepositActivity.commitText.isEnabled());
        assertEquals(300, customer("10001").get("deposit").getAsInt());
    }

    @Test
    public void withdrawalWaitsTheServersDays() {
        String id = OrdersTest.order("503", "102", new String[0], "takecar", "returncar");
        login();
        DepositActivity d = depositScreen();
        assertEquals("¥ 1000.00", text(d, R.id.tv_deposit));
        assertEquals("7天后可提现", text(d, R.id.tv_getdeposit));
        assertFalse(d.findViewById(R.id.tv_getdeposit).isEnabled());

        OrdersTest.call("payorder", "orderid", id, "paypassword", "123456");
        server.store.find("orders", "orderid", id).addProperty("realrettime", "2024-05-01 10:00:00");
        DepositActivity d1 = depositScreen();
        assertEquals("提现保证金", text(d1, R.id.tv_getdeposit));
        click(d1, R.id.tv_getdeposit);
        DepositBack_V1 b = follow(d1, DepositBack_V1.class);
        assertTrue(d1.isFinishing());
        type(b, R.id.et_username, "张明");
        type(b, R.id.et_idcard, "110101199001011234");
        click(b, R.id.tv_deposit_back);
        DepositBackSuccess_Activity ok = follow(b, DepositBackSuccess_Activity.class);
        assertEquals("您的保证金将于5个工作日内到账，请留意查询。", text(ok, R.id.depositbacksuccess_describe));
        assertEquals("1000.00", customer("10001").getAsJsonObject("refund").get("amount").getAsString());
        DepositActivity d2 = depositScreen();
        assertEquals("审核中", text(d2, R.id.tv_getdeposit));
        assertFalse(d2.findViewById(R.id.tv_getdeposit).isEnabled());
    }

    @Test
    public void depositWaivedByCredit() {
        login();
        DepositActivity d = depositScreen();
        click(d, R.id.tv_no_deposit);
        waitFor(() -> d.findViewById(R.id.tv_apply_no_deposit) != null && d.findViewById(R.id.tv_apply_no_deposit).isEnabled());
        assertEquals("芝麻信用授权未通过", text(d, R.id.tv_auth_result));
        click(d, R.id.tv_apply_no_deposit);
        Intent web = opened(d);
        assertTrue(web.getStringExtra("h5_url"), web.getStringExtra("h5_url").startsWith(server.url() + "/zmxy/auth.htm"));
        ZMXYWebViewActivity z = start(ZMXYWebViewActivity.class, web);
        // the credit provider authorizes, its page closes itself
        customer("10001").addProperty("zmxy", "1");
        shadowOf(z.mWebView).getWebViewClient().shouldOverrideUrlLoading(z.mWebView, "exampleapp://success/close");
        assertTrue(z.isFinishing());
        shadowOf(d).receiveResult(web, shadowOf(z).getResultCode(), shadowOf(z).getResultIntent());
        Intent home = opened(d);
        assertEquals(Main_Activity_V1.class.getName(), home.getComponent().getClassName());
        DepositActivity d1 = depositScreen();
        click(d1, R.id.tv_no_deposit);
        waitFor(() -> d1.findViewById(R.id.tv_apply_no_deposit) != null && "已授权".equals(text(d1, R.id.tv_apply_no_deposit)));
        assertEquals("芝麻信用授权已通过", text(d1, R.id.tv_auth_result));
    }

    @Test
    public void depositBills() {
        login();
        DepositActivity d = depositScreen();
        click(d, R.id.depoist_menu);
        DepositBill_Activity b = follow(d, DepositBill_Activity.class);
        waitFor(() -> b.bills.size() > 0);
        assertEquals("缴纳押金\n2024-04-30\n¥1000.00\n", texts(b.listView.getRefreshableView().getChildAt(1)));
        clickRow(b.listView, 0);
        DepositBillDetail_Activity t = follow(b, DepositBillDetail_Activity.class);
        assertTrue(shown(t), shown(t).contains("¥1000.00\n缴纳押金\n微信支付\n2024-04-30 09:00:00"));
    }

    @Test
    public void olderDepositBackScreens() {
        login();
        DepositBack_Step1_Activity s1 = start(DepositBack_Step1_Activity.class,
                new Intent().putExtra("money", 1000f).putExtra("accountid", "100011003"));
        assertEquals("1000.0", text(s1, R.id.depositback_can_money));
        type(s1, R.id.depositback_money, "1200");
        click(s1, R.id.depositback_next);
        assertEquals("请输入正确的金额", toast());
        type(s1, R.id.depositback_money, "300");
        click(s1, R.id.depositback_next);
        assertEquals(300f, follow(s1, DepositBack_V1.class).getIntent().getFloatExtra("money", 0), 0);

        DepositBackActivity b = start(DepositBackActivity.class, new Intent().putExtra("money", 300f).putExtra("accountid", "100011003"));
        type(b, R.id.depositback_name, "张明");
        type(b, R.id.depositback_no, "110101199001011234");
        type(b, R.id.depositback_checkName, "张明");
        click(b, R.id.depositback_back_commit);
        assertEquals("请填写完整的数据", toast());
        type(b, R.id.depositback_acccount, "6222000011112222");
        click(b, R.id.depositback_back_commit);
        waitFor(() -> toast().contains("提交成功"));
        follow(b, DepositBackSuccess_Activity.class);
        JsonObject refund = customer("10001").getAsJsonObject("refund");
        assertEquals("300.00 张明 6222000011112222", refund.get("amount").getAsString() + " " + refund.get("refundname").getAsString()
                + " " + refund.get("refundaccount").getAsString());
    }

    /** A returned order of 10001 paid from the balance: 25.00 that may be invoiced. */
    static String paidOrder() {
        String id = OrdersTest.order("503", "102", new String[0], "takecar", "returncar");
        OrdersTest.call("payorder", "orderid", id, "paypassword", "123456");
        return server.store.find("orders", "orderid", id).get("orderno").getAsString();
    }

    @Test
    public void invoiceUpToWhatWasPaid() {
        paidOrder();
        login();
        UserAccount_Activity a = start(UserAccount_Activity.class, new Intent());
        click(a, R.id.ll_fapiao);
        InvoiceActivity v = follow(a, InvoiceActivity.class);
        waitFor(() -> "¥25.00".equals(text(v, R.id.tv_total_price)));
        assertEquals(View.GONE, v.ll_invoice_address_detail.getVisibility());
        type(v, R.id.et_invocie_title, "示例科技有限公司");
        type(v, R.id.et_invocie_price, "20");
        assertEquals("¥5.00", text(v, R.id.surplus_price));
        type(v, R.id.et_invocie_price, "30");
        assertEquals("20", text(v, R.id.et_invocie_price));
        click(v, R.id.tv_commit);
        assertEquals("请输入收件地址", toast());

        click(v, R.id.ll_editAddres);
        Intent e = opened(v);
        Edit_Address_Activity ed = start(Edit_Address_Activity.class, e);
        type(ed, R.id.et_address, "海淀区知春路 10 号");
        type(ed, R.id.et_name, "张明");
        type(ed, R.id.et_phone_num, "13800000001");
        type(ed, R.id.et_post_num, "100083");
        click(ed, R.id.bt_save);
        shadowOf(v).receiveResult(e, shadowOf(ed).getResultCode(), shadowOf(ed).getResultIntent());
        assertEquals("张明", text(v, R.id.tv_name));

        OrdersTest.call("askforinvoice", "invoiceamount", "10");
        click(v, R.id.tv_commit);
        waitFor(() -> toast().contains("索要发票失败"));
        type(v, R.id.et_invocie_price, "15");
        click(v, R.id.tv_commit);
        waitFor(() -> toast().contains("索要发票成功"));
        assertTrue(v.isFinishing());
        JsonObject inv = server.store.rows("invoices").get(1);
        assertEquals("15.00 示例科技有限公司 张明 13800000001 海淀区知春路 10 号 100083", inv.get("invoiceamount").getAsString() + " " + inv.get("invoicetitle").getAsString() + " "
                + inv.get("receiver").getAsString() + " " + inv.get("receiverPhone").getAsString() + " " + inv.get("invoiceaddress").getAsString() + " " + inv.get("postcode").getAsString());
    }

    @Test
    public void olderInvoiceScreen() {
        String no = paidOrder();
        login();
        Activity v = start(AccountInfoInvoiceActivity.class, new Intent());
        type(v, R.id.ed_invoice_contact, "张明");
        type(v, R.id.ed_invoice_phone, "13800000001");
        type(v, R.id.ed_invoice_ordernumber, no);
        type(v, R.id.tv_invoice_invoiceamount, "30");
        type(v, R.id.tv_invoice_invoicetitle, "示例科技有限公司");
        type(v, R.id.tv_invoice_zip, "10008");
        type(v, R.id.tv_invoice_address, "海淀区知春路 10 号");
        click(v, R.id.bt_invoice_confirm);
        assertEquals("邮政编码必须为6位数!", toast());
        type(v, R.id.tv_invoice_zip, "100083");
        click(v, R.id.bt_invoice_confirm);
        waitFor(() -> toast().contains("订单未完成不能开发票!"));
        type(v, R.id.tv_invoice_invoiceamount, "25");
        click(v, R.id.bt_invoice_confirm);
        waitFor(() -> toast().contains("提交成功"));
        assertTrue(v.isFinishing());
        assertEquals(no + " 25.00", server.store.rows("invoices").get(0).get("orderno").getAsString() + " "
                + server.store.rows("invoices").get(0).get("invoiceamount").getAsString());
        click(v, R.id.bt_invoice_confirm);
        waitFor(() -> toast().contains("该订单已经提交过发票申请"));
    }

    @Test
    public void olderAccountHistory() {
        login();
        customer("10001").addProperty("balance", 1500);
        Activity q = start(AccountInfoQueryMyaccountActivity.class, AccountInfoQueryMyaccountActivity.getIntent(app()));
        waitFor(() -> text(q, R.id.tv_querymyaccount_total).length() > 0);
        assertEquals("1500.00 0.00 1500.00", text(q, R.id.tv_querymyaccount_total) + " " + text(q, R.id.tv_querymyaccount_freeze) + " "
                + text(q, R.id.tv_querymyaccount_usable));
        click(q, R.id.bt_querymyaccount_details);
        AccountInfoDealDetails h = follow(q, AccountInfoDealDetails.class);
        waitFor(() -> shown(h).contains("支付宝"));
        assertTrue(shown(h), shown(h).contains("500.00\n支付宝\n2024-05-01 09:00:00\n1000.00\n微信支付\n2024-04-30 09:00:00\n"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AccountFragment.getInstance()).commitNow();
        waitFor(() -> shown(host).contains("保证金：￥1000"));
        assertTrue(shown(host), shown(host).contains("1500.00\n可用余额：￥1500.00\n"));
        click(host, R.id.tv_add_deposi);
        waitFor(() -> toast().contains("冻结保证金成功") && shown(host).contains("可用余额：￥500.00"));
        assertEquals(1000, customer("10001").get("frozen").getAsInt());
        click(host, R.id.tv_queryaccount);
        assertEquals(AccountInfoDealDetails.class.getName(), opened(host).getComponent().getClassName());
    }

    @Test
    public void moneyInputRules() {
        // recharging needs a deposit: without one the wallet offers to pay it first, or to go on
        login10002();
        UserAccount_Surplus_Activity s = start(UserAccount_Surplus_Activity.class, new Intent());
        waitFor(() -> s.canPay);
        click(s, R.id.tv_inputmoney);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && s.findViewById(R.id.tv_inputmoney).isEnabled());
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(texts(dlg.getWindow().getDecorView()).contains("您暂未充值保证金\n充值保证金\n继续"));
        dlg.findViewById(R.id.tv_cancel).performClick();
        follow(s, Input_money_Activity.class);

        login();
        Input_money_Activity m = start(Input_money_Activity.class, new Intent());
        m.moneyInput.setText("12.345");
        assertEquals("12.34", m.moneyInput.getText().toString());
        assertEquals(5, m.moneyInput.getSelectionStart());
        ((RadioButton) m.findViewById(R.id.tv_pay_500)).setChecked(true);
        assertEquals("500", m.moneyInput.getText().toString());
        for (String bad : new String[]{"", "0.001", "0"}) {
            m.moneyInput.setText(bad);
            click(m, R.id.tv_pay);
            assertEquals(bad, "请输入正确的金额", toast());
            assertTrue(Input_money_Activity.payButton.isEnabled());
        }
        assertEquals(0, server.store.rows("trades").size());
        // the bank card page takes the amount as formatted
        m.onActivityResult(0, 200, new Intent().putExtra("payway", 5));
        m.moneyInput.setText("12.3");
        click(m, R.id.tv_pay);
        assertEquals(server.url() + "/mobao/recharge.do?amount=12.30&customerid=10001", opened(m).getStringExtra("CONTENT_URL"));
    }

    @Test
    public void depositAmountRules() {
        login();
        customer("10001").addProperty("deposit", 999.99);
        DepositActivity d = depositScreen();
        assertEquals("¥ 999.99", text(d, R.id.tv_deposit));
        assertEquals("您还需支付0.01元保证金", text(d, R.id.tv_need_deposit));
        click(d, R.id.tv_postdeposit);
        assertEquals("¥ 0.01", text(follow(d, PayDepositActivity.class), R.id.tv_pay_peice));
        // the wallet counts whole yuan: 999.99 is no deposit yet, so recharging leads to paying it
        UserAccount_Surplus_Activity s = start(UserAccount_Surplus_Activity.class, new Intent());
        waitFor(() -> s.canPay);
        assertFalse(s.hasDeposit);
        click(s, R.id.tv_inputmoney);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && s.findViewById(R.id.tv_inputmoney).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("100011003", follow(s, DepositActivity.class).getIntent().getStringExtra("accountid"));

        customer("10001").addProperty("deposit", 1000);
        String id = OrdersTest.order("503", "102", new String[0], "takecar", "returncar");
        server.store.find("orders", "orderid", id).addProperty("realrettime", timeAt(System.currentTimeMillis() - 3 * 86400000L - 60000));
        DepositActivity full = depositScreen();
        assertEquals(View.GONE, full.findViewById(R.id.tv_need_deposit).getVisibility());
        assertFalse(full.findViewById(R.id.tv_postdeposit).isEnabled());
        assertEquals("4天后可提现", text(full, R.id.tv_getdeposit));
    }

    static String timeAt(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(ms));
    }

    @Test
    public void invoiceLimitRules() {
        paidOrder();
        login();
        InvoiceActivity v = start(InvoiceActivity.class, new Intent());
        waitFor(() -> "¥25.00".equals(text(v, R.id.tv_total_price)));
        String[][] refused = {{"", "请输入开票金额"}, {"0", "请输入有效金额"}, {"25", "请输入发票抬头"}};
        for (String[] r : refused) {
            type(v, R.id.et_invocie_price, r[0]);
            click(v, R.id.tv_commit);
            assertEquals(r[0], r[1], toast());
        }
        assertEquals("¥0.00", text(v, R.id.surplus_price));
        type(v, R.id.et_invocie_price, "25.01");
        assertEquals("25", text(v, R.id.et_invocie_price));
        type(v, R.id.et_invocie_price, "");
        assertEquals("¥25.00", text(v, R.id.surplus_price));

        // what was invoiced is no longer invoiceable; the last mailing address comes back
        OrdersTest.call("askforinvoice", "invoiceamount", "10", "invoicetitle", "示例科技有限公司", "receiver", "张明", "receiverPhone", "13800000001",
                "invoiceaddress", "海淀区知春路 10 号", "postcode", "100083");
        InvoiceActivity v2 = start(InvoiceActivity.class, new Intent());
        waitFor(() -> "¥15.00".equals(text(v2, R.id.tv_total_price)) && "张明".equals(text(v2, R.id.tv_name)));
        assertEquals("13800000001 100083 海淀区知春路 10 号", text(v2, R.id.tv_phonenum) + " " + text(v2, R.id.tv_postNum) + " " + text(v2, R.id.tv_address));
        type(v2, R.id.et_invocie_title, "示例科技有限公司");
        type(v2, R.id.et_invocie_price, "15");
        click(v2, R.id.tv_commit);
        waitFor(() -> toast().contains("索要发票成功"));
        assertEquals(2, server.store.rows("invoices").size());
    }
}
