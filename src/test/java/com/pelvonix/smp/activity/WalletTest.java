/*
 * Robolectric tests of the wallet screens against the server's store. They cover balance and bill
 * pages with paging, recharges and deposit payments that come back unpaid, and pay and login
 * password changes. They also cover deposit withdrawal and its credit waiver, invoices limited to
 * what was paid, and the older account screens. Each test logs in as PHONE or NEW, may change the
 * customer's row (balance, deposit) or add flows, trades and orders to the store, then drives a
 * screen and follows the activities it opens. Results are checked on screen texts and toasts and
 * on the rows the server wrote: trades for payments, refund on the customer, and invoices.
 */
package com.pelvonix.smp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ServerTest;
import com.pelvonix.smp.fragment.AccountFragment;
import com.pelvonix.smp.wxapi.WXPayEntryActivity;

import org.junit.Test;

import taldabex.widget.refreshable.PullToRefreshListView;

/** Wallet, recharge, pay password, deposit, invoice and the older account screens, against the server stand-in. */
public class WalletTest extends ServerTest {
    static void clickRow(PullToRefreshListView v, int row) {
        // Row indexes count data rows; the list's header views are added to get the adapter
        // position, and the row index is passed as the id.
        ListView lv = v.getRefreshableView();
        lv.performItemClick(null, row + lv.getHeaderViewsCount(), row);
    }

    @Test
    public void walletShowsBalanceAndHistory() {
        login();
        UserAccount_Activity a = start(UserAccount_Activity.class, new Intent());
        // Balance, deposit and coupon count are joined into one string so one wait covers all
        // three loads.
        waitFor(() -> "¥520.00 ¥1000.00 1张".equals(a.accountMoneyView.getText() + " " + a.depositView.getText() + " " + a.couponSizeView.getText()));
        click(a, R.id.ll_useraccoutn);
        UserAccount_Surplus_Activity s = follow(a, UserAccount_Surplus_Activity.class);
        // canPay is polled before the balance screen is used further.
        waitFor(() -> s.canPay && "¥520.00".equals(s.balanceView.getText().toString()));
        click(s, R.id.tv_queryaccount);
        UserAccount_SurplusBill_Activity b = follow(s, UserAccount_SurplusBill_Activity.class);
        waitFor(() -> b.bills.size() > 0);
        // Child 0 of the refreshable list is the pull header, so child 1 is the first bill; its
        // texts come out one per line.
        assertEquals("充值\n2024-05-01 09:00:00\n¥500.00\n", texts(b.listView.getRefreshableView().getChildAt(1)));
        clickRow(b.listView, 0);
        UserAccount_SurplusBillDetail_Activity d = follow(b, UserAccount_SurplusBillDetail_Activity.class);
        assertTrue(shown(d), shown(d).contains("¥500.00\n分时租车\n充值\n2024-05-01 09:00:00"));

        // ten rows a page, newest first
        for (int i = 1; i <= 11; i++) {
            // Eleven copies of the first flow get amounts -1.00 to -11.00, added after the
            // original 500.00 recharge, making twelve flows.
            JsonObject f = server.store.find("flows", "account", "store").deepCopy();
            f.addProperty("curamount", "-" + i + ".00");
            server.store.add("flows", f);
        }
        UserAccount_SurplusBill_Activity p = start(UserAccount_SurplusBill_Activity.class, new Intent());
        // The first page holds ten bills, newest first: -11.00 down to -2.00.
        waitFor(() -> p.bills.size() == 10);
        assertEquals("-11.00 -2.00", p.bills.get(0).getCuramount() + " " + p.bills.get(9).getCuramount());
        // Pulling up loads the next page: -1.00 and, as oldest, the 500.00 recharge.
        pull(p.listView, true);
        waitFor(() -> p.bills.size() == 12);
        assertEquals("500.00", p.bills.get(11).getCuramount());
    }

    static JsonObject trade(int n) {
        java.util.List<JsonObject> t = server.store.rows("trades");
        // Returns the n-th trade row, or null while fewer exist.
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
        // The 100 preset fills the amount field.
        assertEquals("100", m.moneyInput.getText().toString());
        // Paying through zfb stores a recharge trade of 100.00 with status 0 and reports failure.
        // The pay button is enabled again and the screen stays open for another try.
        click(m, R.id.pay_zfb);
        click(m, R.id.tv_pay);
        waitFor(() -> toasted("支付失败"));
        assertEquals("recharge 100.00 0", trade(0).get("purpose").getAsString() + " " + trade(0).get("amount").getAsString() + " " + trade(0).get("status").getAsString());
        assertTrue(Input_money_Activity.payButton.isEnabled());
        assertFalse(m.isFinishing());

        // With that package installed, the wx button leads to WXPayEntryActivity; 66.5 is sent as
        // 66.50 with paytype 1001.
        install("com.tencent.mm");
        click(m, R.id.pay_wx);
        m.moneyInput.setText("66.5");
        click(m, R.id.tv_pay);
        follow(m, WXPayEntryActivity.class);
        assertEquals("1001 66.50", trade(1).get("paytype").getAsString() + " " + trade(1).get("amount").getAsString());
        waitFor(() -> toasted("交易取消"));
        // Neither attempt completes, so the balance stays at 500.
        assertEquals(500, customer(PHONE).get("balance").getAsInt());
    }

    @Test
    public void payPasswordNeedsTheRightSmsCode() {
        login();
        SettingPayWord_Activity p = start(SettingPayWord_Activity.class, new Intent());
        // The phone field is prefilled with the logged-in number.
        assertEquals("13800000001", text(p, R.id.et_phone_num));
        click(p, R.id.getcheckcode);
        // sms returns the code the server sent to PHONE.
        String code = sms(PHONE);
        // the resend button counts down from a minute
        waitFor(() -> p.sendCodeButton.getText().toString().matches("[56]\\ds重新发送") && !p.sendCodeButton.isEnabled());
        type(p, R.id.et_settingpayword_passwordnew, "654321");
        type(p, R.id.et_settingpayword_passwordagin, "654321");
        // Any six digits other than the sent code will do: 111111 is used only if the sent code is
        // 000000.
        type(p, R.id.et_checkcode, code.equals("000000") ? "111111" : "000000");
        click(p, R.id.tv_modifi_payword);
        waitFor(() -> toasted("短信验证码错误"));
        // The refused change leaves the pay password at its seeded 123456.
        assertEquals("123456", customer(PHONE).get("paypassword").getAsString());
        type(p, R.id.et_checkcode, code);
        click(p, R.id.tv_modifi_payword);
        waitFor(() -> toasted("修改支付密码成功"));
        assertTrue(p.isFinishing());
        assertEquals("654321", customer(PHONE).get("paypassword").getAsString());
    }

    @Test
    public void olderPasswordScreens() {
        login();
        // The super password screen checks the old pay password: 111111 is refused, 123456
        // accepted, and paypassword becomes abcd1234.
        Activity c = start(AccountInfoChangeSuperPasswordActivity.class, new Intent());
        type(c, R.id.tv_changesuperpassword_oldpwd, "111111");
        type(c, R.id.tv_changesuperpassword_newpwd, "abcd1234");
        type(c, R.id.tv_changesuperpassword_repwd, "abcd1234");
        click(c, R.id.bt_changesuperpassword_comit);
        waitFor(() -> toasted("原始密码错误"));
        type(c, R.id.tv_changesuperpassword_oldpwd, "123456");
        click(c, R.id.bt_changesuperpassword_comit);
        waitFor(() -> toasted("修改成功"));
        assertEquals("abcd1234", customer(PHONE).get("paypassword").getAsString());

        // The login password change stores password and then opens LoginActivity.
        Activity w = start(AccountInfoChangePasswordActivity.class, new Intent());
        type(w, R.id.tv_changepassword_oldpwd, "123456");
        type(w, R.id.tv_changepassword_newpwd, "pass5678");
        type(w, R.id.tv_changepassword_repwd, "pass5678");
        click(w, R.id.bt_changepassword_comit);
        waitFor(() -> toasted("修改成功"));
        assertEquals("pass5678", customer(PHONE).get("password").getAsString());
        opened(w, LoginActivity.class);

        login(NEW);
        // This setting screen takes the new value twice, with no old password field.
        Activity n = start(AccountInfoSuperPasswordActivity.class, new Intent());
        type(n, R.id.tv_superpassword_superpassword, "abcd1234");
        type(n, R.id.tv_superpassword_resuperpassword, "abcd1234");
        click(n, R.id.tv_superpassword_comit);
        waitFor(() -> toasted("设置成功"));
        assertEquals("abcd1234", customer(NEW).get("paypassword").getAsString());
    }

    /** The deposit screen as the wallet opens it, once the deposit, the days and the credit state have come. */
    static DepositActivity depositScreen() {
        UserAccount_Activity a = start(UserAccount_Activity.class, new Intent());
        // accountId is filled once the wallet has loaded the account; ll_baozhengjin opens the
        // deposit screen from there.
        waitFor(() -> a.accountId != null);
        click(a, R.id.ll_baozhengjin);
        DepositActivity d = follow(a, DepositActivity.class);
        // Waits until the withdraw button shows one of its four states and the need-deposit line
        // is hidden or filled, then idles 300 ms for the remaining loads.
        waitFor(() -> d.findViewById(R.id.tv_getdeposit) != null && text(d, R.id.tv_getdeposit).matches("提现保证金|审核中|不能提现|\\d+天后可提现")
                && (d.findViewById(R.id.tv_need_deposit).getVisibility() != View.VISIBLE || text(d, R.id.tv_need_deposit).length() > 0));
        idleFor(300);
        return d;
    }

    @Test
    public void depositIsPaidOnlyWhenCertified() {
        login(NEW);
        DepositActivity d = depositScreen();
        assertEquals("¥ 0.00", text(d, R.id.tv_deposit));
        // NEW has 0.00 paid, so the whole 1000 is asked for; uncertified, the dialog's confirm
        // leads to UserInfor_Activity.
        assertEquals("您还需支付1000元保证金", text(d, R.id.tv_need_deposit));
        click(d, R.id.tv_postdeposit);
        dialog("您尚未进行身份认证，无法充值").findViewById(R.id.tv_confirm).performClick();
        opened(d, UserInfor_Activity.class);

        login();
        // A deposit of 300 leaves 1000 - 300 = 700 to pay, which PayDepositActivity shows.
        customer(PHONE).addProperty("deposit", 300);
        DepositActivity d1 = depositScreen();
        assertEquals("您还需支付700元保证金", text(d1, R.id.tv_need_deposit));
        click(d1, R.id.tv_postdeposit);
        PayDepositActivity p = follow(d1, PayDepositActivity.class);
        assertEquals("¥ 700.00", text(p, R.id.tv_pay_peice));
        click(p, R.id.pay_zfb);
        click(p, R.id.tv_commit);
        waitFor(() -> toasted("支付失败"));
        // The zfb attempt stores a deposit trade of 700.00 with status 0. The wx attempt is
        // cancelled, commit is enabled again, and the deposit stays 300.
        assertEquals("deposit 700.00 0", trade(0).get("purpose").getAsString() + " " + trade(0).get("amount").getAsString() + " " + trade(0).get("status").getAsString());
        install("com.tencent.mm");
        click(p, R.id.pay_wx);
        click(p, R.id.tv_commit);
        follow(p, WXPayEntryActivity.class);
        waitFor(() -> toasted("交易取消"));
        assertTrue(PayDepositActivity.commitText.isEnabled());
        assertEquals(300, customer(PHONE).get("deposit").getAsInt());
    }

    @Test
    public void withdrawalWaitsTheServersDays() {
        // An order of car 503 at station 102 with no services, taken through the takecar and
        // returncar steps.
        String id = order("503", "102", new String[0], "takecar", "returncar");
        login();
        DepositActivity d = depositScreen();
        assertEquals("¥ 1000.00", text(d, R.id.tv_deposit));
        // Right after that order the button shows the server's 7 days and is disabled. With 1000
        // paid, the need line is hidden and paying more is disabled.
        assertEquals("7天后可提现", text(d, R.id.tv_getdeposit));
        assertFalse(d.findViewById(R.id.tv_getdeposit).isEnabled());
        assertEquals(View.GONE, d.findViewById(R.id.tv_need_deposit).getVisibility());
        assertFalse(d.findViewById(R.id.tv_postdeposit).isEnabled());

        call("payorder", "orderid", id, "paypassword", "123456");
        // Paying the order and setting its real return time earlier lets the waiting days pass, so
        // withdrawing is offered.
        server.store.find("orders", "orderid", id).addProperty("realrettime", "2024-05-01 10:00:00");
        DepositActivity d1 = depositScreen();
        assertEquals("提现保证金", text(d1, R.id.tv_getdeposit));
        // Withdrawing finishes the deposit screen; submitting name and id card stores a refund of
        // the full 1000.00 on the customer.
        click(d1, R.id.tv_getdeposit);
        DepositBack_V1 b = follow(d1, DepositBack_V1.class);
        assertTrue(d1.isFinishing());
        type(b, R.id.et_username, "张明");
        type(b, R.id.et_idcard, "110101199001011234");
        click(b, R.id.tv_deposit_back);
        DepositBackSuccess_Activity ok = follow(b, DepositBackSuccess_Activity.class);
        assertEquals("您的保证金将于5个工作日内到账，请留意查询。", text(ok, R.id.depositbacksuccess_describe));
        JsonObject refund = customer(PHONE).getAsJsonObject("refund");
        assertEquals("1000.00 张明 110101199001011234", refund.get("amount").getAsString() + " " + refund.get("customername").getAsString() + " " + refund.get("idcard").getAsString());
        DepositActivity d2 = depositScreen();
        // With a refund pending the button reads 审核中 and stays disabled.
        assertEquals("审核中", text(d2, R.id.tv_getdeposit));
        assertFalse(d2.findViewById(R.id.tv_getdeposit).isEnabled());
    }

    @Test
    public void depositWaivedByCredit() {
        login();
        DepositActivity d = depositScreen();
        click(d, R.id.tv_no_deposit);
        // tv_no_deposit shows the credit waiver part; apply is enabled while authorization has not
        // passed.
        waitFor(() -> d.findViewById(R.id.tv_apply_no_deposit) != null && d.findViewById(R.id.tv_apply_no_deposit).isEnabled());
        assertEquals("芝麻信用授权未通过", text(d, R.id.tv_auth_result));
        click(d, R.id.tv_apply_no_deposit);
        Intent web = opened(d, ZMXYWebViewActivity.class);
        // The h5 URL points at the auth page served by the test server.
        assertTrue(web.getStringExtra("h5_url"), web.getStringExtra("h5_url").startsWith(server.url() + "/zmxy/auth.htm"));
        ZMXYWebViewActivity z = start(ZMXYWebViewActivity.class, web);
        // the credit provider authorizes, its page closes itself
        customer(PHONE).addProperty("zmxy", "1");
        // Loading the success/close URL through the page's WebViewClient finishes the page.
        shadowOf(z.mWebView).getWebViewClient().shouldOverrideUrlLoading(z.mWebView, "exampleapp://success/close");
        assertTrue(z.isFinishing());
        returnTo(d, web, z);
        // The returned result makes the deposit screen open Main_Activity_V1.
        opened(d, Main_Activity_V1.class);
        DepositActivity d1 = depositScreen();
        click(d1, R.id.tv_no_deposit);
        // A fresh deposit screen reads the passed state, and apply then reads 已授权.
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
        // Child 1 is the first bill after the header; the list shows the day only, while the
        // detail adds the time and the pay way.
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
        // Step 1 shows the float extra as 1000.0; 1200 exceeds it and is refused, while 300 is
        // passed on as the money extra.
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
        // The older form refuses while the account field is empty; once filled, the refund stores
        // amount, name and account.
        assertEquals("请填写完整的数据", toast());
        type(b, R.id.depositback_acccount, "6222000011112222");
        click(b, R.id.depositback_back_commit);
        waitFor(() -> toasted("提交成功"));
        follow(b, DepositBackSuccess_Activity.class);
        JsonObject refund = customer(PHONE).getAsJsonObject("refund");
        assertEquals("300.00 张明 6222000011112222", refund.get("amount").getAsString() + " " + refund.get("refundname").getAsString()
                + " " + refund.get("refundaccount").getAsString());
    }

    /** A returned order of 10001 paid from the balance: 25.00 that may be invoiced. */
    static String paidOrder() {
        String id = order("503", "102", new String[0], "takecar", "returncar");
        call("payorder", "orderid", id, "paypassword", "123456");
        // Returns orderno, which the older invoice screen asks for.
        return server.store.find("orders", "orderid", id).get("orderno").getAsString();
    }

    @Test
    public void invoiceUpToWhatWasPaid() {
        paidOrder();
        login();
        UserAccount_Activity a = start(UserAccount_Activity.class, new Intent());
        click(a, R.id.ll_fapiao);
        InvoiceActivity v = follow(a, InvoiceActivity.class);
        // no address yet
        waitFor(() -> "¥25.00".equals(text(v, R.id.tv_total_price)) && v.ll_invoice_address_detail.getVisibility() == View.GONE);
        type(v, R.id.et_invocie_title, "示例科技有限公司");
        type(v, R.id.et_invocie_price, "20");
        // 20 of 25 leaves 25 - 20 = 5.00; 30 exceeds the total, so the field keeps 20.
        assertEquals("¥5.00", text(v, R.id.surplus_price));
        type(v, R.id.et_invocie_price, "30");
        assertEquals("20", text(v, R.id.et_invocie_price));
        click(v, R.id.tv_commit);
        assertEquals("请输入收件地址", toast());

        // Saving an address and returning fills the receiver fields.
        click(v, R.id.ll_editAddres);
        Intent e = opened(v, Edit_Address_Activity.class);
        Edit_Address_Activity ed = start(Edit_Address_Activity.class, e);
        type(ed, R.id.et_address, "海淀区知春路 10 号");
        type(ed, R.id.et_name, "张明");
        type(ed, R.id.et_phone_num, "13800000001");
        type(ed, R.id.et_post_num, "100083");
        click(ed, R.id.bt_save);
        returnTo(v, e, ed);
        assertEquals("张明", text(v, R.id.tv_name));

        // Another 10 invoiced directly leaves 25 - 10 = 15, so 20 is now refused and 15 accepted.
        call("askforinvoice", "invoiceamount", "10");
        click(v, R.id.tv_commit);
        waitFor(() -> toasted("索要发票失败"));
        type(v, R.id.et_invocie_price, "15");
        click(v, R.id.tv_commit);
        waitFor(() -> toasted("索要发票成功"));
        assertTrue(v.isFinishing());
        // Row 1, because the direct request stored row 0.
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
        // The zip must have six digits; an amount of 30 above the order's 25 is refused, and 25 is
        // accepted.
        assertEquals("邮政编码必须为6位数!", toast());
        type(v, R.id.tv_invoice_zip, "100083");
        click(v, R.id.bt_invoice_confirm);
        waitFor(() -> toasted("订单未完成不能开发票!"));
        type(v, R.id.tv_invoice_invoiceamount, "25");
        click(v, R.id.bt_invoice_confirm);
        waitFor(() -> toasted("提交成功"));
        assertTrue(v.isFinishing());
        assertEquals(no + " 25.00", server.store.rows("invoices").get(0).get("orderno").getAsString() + " "
                + server.store.rows("invoices").get(0).get("invoiceamount").getAsString());
        // A second request for the same order is refused.
        click(v, R.id.bt_invoice_confirm);
        waitFor(() -> toasted("该订单已经提交过发票申请"));
    }

    @Test
    public void olderAccountHistory() {
        login();
        // A balance of 1500 with nothing frozen makes total and usable both 1500.00.
        customer(PHONE).addProperty("balance", 1500);
        Activity q = start(AccountInfoQueryMyaccountActivity.class, AccountInfoQueryMyaccountActivity.getIntent(app()));
        waitFor(() -> text(q, R.id.tv_querymyaccount_total).length() > 0);
        assertEquals("1500.00 0.00 1500.00", text(q, R.id.tv_querymyaccount_total) + " " + text(q, R.id.tv_querymyaccount_freeze) + " "
                + text(q, R.id.tv_querymyaccount_usable));
        click(q, R.id.bt_querymyaccount_details);
        AccountInfoDealDetails h = follow(q, AccountInfoDealDetails.class);
        waitFor(() -> shown(h).contains("支付宝"));
        // History lists newest first: the 500.00 recharge, then the 1000.00 deposit payment.
        assertTrue(shown(h), shown(h).contains("500.00\n支付宝\n2024-05-01 09:00:00\n1000.00\n微信支付\n2024-04-30 09:00:00\n"));

        // AccountFragment is placed in a FragmentActivity so its views can be clicked.
        FragmentActivity host = host(AccountFragment.getInstance());
        waitFor(() -> shown(host).contains("保证金：￥1000") && shown(host).contains("1500.00\n可用余额：￥1500.00\n"));
        click(host, R.id.tv_add_deposi);
        // Freezing the deposit sets frozen to 1000 and usable to 1500 - 1000 = 500.00.
        waitFor(() -> toasted("冻结保证金成功") && shown(host).contains("可用余额：￥500.00"));
        assertEquals(1000, customer(PHONE).get("frozen").getAsInt());
        click(host, R.id.tv_queryaccount);
        opened(host, AccountInfoDealDetails.class);
    }

    @Test
    public void moneyInputRules() {
        login();
        Input_money_Activity m = start(Input_money_Activity.class, new Intent());
        m.moneyInput.setText("12.345");
        // Input is cut to two decimals with the cursor at the end: 12.345 becomes 12.34, cursor at
        // 5.
        assertEquals("12.34", m.moneyInput.getText().toString());
        assertEquals(5, m.moneyInput.getSelectionStart());
        ((RadioButton) m.findViewById(R.id.tv_pay_500)).setChecked(true);
        assertEquals("500", m.moneyInput.getText().toString());
        // Empty, sub-cent and zero amounts all get the same toast, the button stays enabled, and
        // no trade is written.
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
        // 12.3 goes into the URL as 12.30 with the customer id.
        assertEquals(server.url() + "/mobao/recharge.do?amount=12.30&customerid=10001", opened(m, WebView_Activity.class).getStringExtra("CONTENT_URL"));
    }

    @Test
    public void depositAmountRules() {
        login();
        customer(PHONE).addProperty("deposit", 999.99);
        DepositActivity d = depositScreen();
        assertEquals("¥ 999.99", text(d, R.id.tv_deposit));
        // 999.99 paid leaves 1000 - 999.99 = 0.01 to pay.
        assertEquals("您还需支付0.01元保证金", text(d, R.id.tv_need_deposit));
        click(d, R.id.tv_postdeposit);
        assertEquals("¥ 0.01", text(follow(d, PayDepositActivity.class), R.id.tv_pay_peice));
        // the wallet counts whole yuan: 999.99 is no deposit yet, so recharging leads to paying it
        UserAccount_Surplus_Activity s = start(UserAccount_Surplus_Activity.class, new Intent());
        waitFor(() -> s.canPay);
        assertFalse(s.hasDeposit);
        // the dialog offers to pay the deposit first, or to go on recharging
        click(s, R.id.tv_inputmoney);
        // The dialog's cancel button goes on to recharging.
        dialog("您暂未充值保证金\n充值保证金\n继续").findViewById(R.id.tv_cancel).performClick();
        opened(s, Input_money_Activity.class);
        click(s, R.id.tv_inputmoney);
        // Its confirm button opens the deposit screen with the account id.
        dialog("您暂未充值保证金").findViewById(R.id.tv_confirm).performClick();
        assertEquals("100011003", follow(s, DepositActivity.class).getIntent().getStringExtra("accountid"));
    }

    @Test
    public void invoiceLimitRules() {
        paidOrder();
        login();
        InvoiceActivity v = start(InvoiceActivity.class, new Intent());
        waitFor(() -> "¥25.00".equals(text(v, R.id.tv_total_price)));
        // Each pair is an amount and the toast it brings: empty, zero, and a valid 25 without a
        // title.
        String[][] refused = {{"", "请输入开票金额"}, {"0", "请输入有效金额"}, {"25", "请输入发票抬头"}};
        for (String[] r : refused) {
            type(v, R.id.et_invocie_price, r[0]);
            click(v, R.id.tv_commit);
            assertEquals(r[0], r[1], toast());
        }
        // After 25 was typed nothing remains; clearing the field shows the full 25.00 again.
        assertEquals("¥0.00", text(v, R.id.surplus_price));
        type(v, R.id.et_invocie_price, "");
        assertEquals("¥25.00", text(v, R.id.surplus_price));

        // what was invoiced is no longer invoiceable; the last mailing address comes back
        call("askforinvoice", "invoiceamount", "10", "invoicetitle", "示例科技有限公司", "receiver", "张明", "receiverPhone", "13800000001",
                "invoiceaddress", "海淀区知春路 10 号", "postcode", "100083");
        // 10 invoiced leaves 25 - 10 = 15.00, and the address fields are filled from that request.
        InvoiceActivity v2 = start(InvoiceActivity.class, new Intent());
        waitFor(() -> "¥15.00".equals(text(v2, R.id.tv_total_price)) && "张明".equals(text(v2, R.id.tv_name)));
        assertEquals("13800000001 100083 海淀区知春路 10 号", text(v2, R.id.tv_phonenum) + " " + text(v2, R.id.tv_postNum) + " " + text(v2, R.id.tv_address));
    }
}
