/*
 * Runs the payment screen for one order. onCreate registers the activity as the PayStatusManager
 * listener, reads the order id, creates the dialog and both business services, then loads the
 * payable order through confirmPayOrder2, whose callback fills the labels. The pay button switches
 * on payWay to the balance keypad, an Alipay request or a WeChat request, and each answers through
 * its own listener callback. The pay-way picker answers through onActivityResult. A PAY_OK status
 * runs finishPayment, which clears the cached order, posts change events and closes the screen.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.PayBusiness;
import com.pelvonix.smp.business.SpecialOrderBusiness;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.AlipayPayResultInfo;
import com.pelvonix.smp.entity.ConfirmPayOrder;
import com.pelvonix.smp.entity.WxPayResultInfo;
import com.pelvonix.smp.helper.AddressEditor;
import com.pelvonix.smp.listener.ConfirmPayOrderListener;
import com.pelvonix.smp.listener.PayAccountListener;
import com.pelvonix.smp.listener.PayAlipayListener;
import com.pelvonix.smp.listener.PayWxpayListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.PayStatusListener;
import com.pelvonix.smp.service.PayStatusManager;
import com.pelvonix.smp.service.eventbus.OrderChangedEvent;
import com.pelvonix.smp.service.eventbus.OrderEventPoster;
import com.pelvonix.smp.specialenum.PayStatusEnum;
import com.pelvonix.smp.ui.KeybordView;
import com.pelvonix.smp.util.AppInstallUtil;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import de.greenrobot.event.EventBus;
import taldabex.sdk.loading.LoadingDialog;

public class SpecialPayActivity extends BaseActivity implements PayAccountListener, PayAlipayListener,
        ConfirmPayOrderListener, PayWxpayListener, PayStatusListener, KeybordView.PasswordListener {

    public static final String orderIdKey = "orderId";
    private static final String logTag = "SpecialPayActivity";
    /**
     * Most recently created pay screen. onDestroy clears it, and the PayStatusManager listener,
     * only while it still points at this activity, so destroying an older instance does not unhook
     * a newer one.
     */
    static SpecialPayActivity instance = null;
    LoadingDialog loadingDialog;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_vehicle_type)
    TextView tvVehicleType;
    @BindView(R.id.tv_vehicle_license)
    TextView tvVehicleLicense;
    @BindView(R.id.tv_order_price1)
    TextView tvOrderPrice1;
    @BindView(R.id.tv_pay_way_str)
    TextView tvPayWayStr;
    @BindView(R.id.ll_pay_way)
    LinearLayout llPayWay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.key_view)
    KeybordView keyView;
    /**
     * Current pay way, using the codes SpecialPayWayActivity defines: 1 balance, 2 Alipay, 3 bank
     * card, 4 WeChat. It starts at 2, which matches the Alipay label that initViews sets.
     */
    private int payWay = 2;
    private int payMode = 0;
    private String amountText = "";
    private SpecialOrderBusiness orderService;
    private PayBusiness payService;
    private String orderId;
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    private String orderSn = null;
    public Handler handler = new SpecialPayHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_pay);
        ButterKnife.bind(this);
        instance = this;
        // initViews runs before loadIntentData and before loadingDialog is created, so nothing it
        // sets up can use orderId or the dialog.
        initViews();
        loadIntentData();

        loadingDialog = new LoadingDialog(this);
        payService = new PayBusiness();
        orderService = new SpecialOrderBusiness();

        loadOrder();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
            // Registers null in place of this activity, so later status changes do not reach a
            // destroyed screen.
            PayStatusManager.getInstance().registerListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        PayStatusManager.getInstance().registerListener(this);

        tvPay.setOnClickListener(this);
        llPayWay.setOnClickListener(this);
        tvPayWayStr.setText("支付宝支付");
        imBack.setOnClickListener(this);
        keyView.setListener(this);
        // The password keypad starts hidden. It is shown by startPay and by the zero-amount check,
        // and hidden again after a successful balance payment.
        keyView.setVisibility(View.GONE);
    }

    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString(orderIdKey);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay://立即支付
                startPay();
                break;
            case R.id.im_back://返回
                finish();
                break;
            case R.id.ll_pay_way://选择支付方式
                // Opens the pay-way picker with request code 100 and the current way preselected.
                // The choice is read in onActivityResult under result code 200 and the payway
                // extra, which SpecialPayWayActivity sets.
                new AddressEditor().openPayWayPicker(this, 100, payWay);
                break;
        }
    }

    /**
     * @Description:开始支付，跳转到对应支付方式支付
     */
    private void startPay() {
        switch (payWay) {
            case 1://余额支付
                // Balance payment depends on a pay-password flag kept in preferences. If the flag
                // is set, the keypad opens and onPasswordComplete sends the request; if not, the
                // user is sent to set a password.
                boolean ishassuppperPasswrod = PrefsUtil.getBoolean("hassuppperpasswrod", false);
                if (ishassuppperPasswrod) {
                    keyView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show("请先设置支付密码支付");
                    new ActivityNavigator().openPayPassword((Context) this);
                }
                break;
            case 2://阿里支付
                // A zero amount is diverted to balance payment through checkPayAmount. Only a
                // nonzero amount shows the dialog and sends the request, whose result arrives in
                // onPayAlipayResult.
                if (checkPayAmount()) {
                    tvPay.setEnabled(true);
                } else {
                    loadingDialog.show();
                    payService.payAlipay(orderId, orderSn, this);
                }
                break;
            case 4://微信支付
                // WeChat installation is checked first, so no request is sent when the app is
                // missing; after that the same zero-amount check applies.
                if (!AppInstallUtil.isWeChatInstalled(this)) {

                    ToastUtil.show("未安装微信客户端");
                    tvPay.setEnabled(true);
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                } else {
                    if (checkPayAmount()) {
                        tvPay.setEnabled(true);
                    } else {
                        loadingDialog.show();
                        payService.payWxpay(orderId, orderSn, this);
                    }
                }
                break;
        }
    }

    /**
     * @Description:加载定单信息
     */
    private void loadOrder() {
        loadingDialog.show();
        orderService.confirmPayOrder2(orderId, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 carries the picker's chosen way, which defaults to 1 when the extra is
        // missing. 1001 carries a url string whose prefix selects one of three outcomes: a success
        // toast plus an OrderChangedEvent, a failure toast, or a toast of the raw text. data must
        // be non-null for both codes.
        if (resultCode == 200) {
            int factpayway = data.getIntExtra("payway", 1);
            selectPayWay(factpayway);
        } else if (resultCode == 1001) {
            String result = data.getStringExtra("url");

            if (result != null && !"".equals(result)) {
                if (result.startsWith("pand://pay/success")) {
                    ToastUtil.show("支付成功");
                    EventBus.getDefault().post(new OrderChangedEvent());
                } else if (result.startsWith("pand://pay/failure")) {
                    // Removing the failure prefix leaves only the errorcode value, and that value
                    // is what the toast shows.
                    result = result.replace("pand://pay/failure?errorcode=", "");
                    ToastUtil.show(result);
                } else {
                    ToastUtil.show(result);
                }
            }
        }
    }

    /**
     * @Description:判断支付的钱是否为0
     */
    private boolean checkPayAmount() {
        boolean isZero = false;
        // This returns true only when the total label reads exactly "￥0.00". In that case it
        // switches to balance payment and opens the keypad, so a zero amount goes through
        // payAccount.
        if (tvTotalPrice.getText().toString().equals("￥0.00")) {
            if (tvTotalPrice.getText().toString().equals("")) {
                ToastUtil.show("获取订单金额失败,请重试");
            } else {
                selectPayWay(1);
                keyView.setVisibility(View.VISIBLE);
                isZero = true;
            }
        }
        return isZero;
    }

    /**
     * Sets both the label and payWay for codes 1 to 4; any other code leaves both unchanged.
     */
    private void selectPayWay(int payway) {
        switch (payway) {
            case 1:
                tvPayWayStr.setText("余额支付");
                payWay = 1;
                break;
            case 2:
                tvPayWayStr.setText("支付宝");
                payWay = 2;
                break;
            case 3:
                tvPayWayStr.setText("银行卡支付");
                payWay = 3;
                break;
            case 4:
                tvPayWayStr.setText("微信支付");
                payWay = 4;
                break;
        }
    }

    /**
     * A null order is ignored. The total amount goes to the price line and the pay amount to the
     * total label. checkPayAmount compares that label with the zero string, so the comparison
     * matches only when formatDecimal yields 0.00.
     */
    private void showOrder(ConfirmPayOrder order) {
        if (order == null) {
            return;
        }
        tvOrderNo.setText("订单编号：" + order.getOrderno());
        tvVehicleType.setText("车型：" + order.getVehicle_type());
        tvVehicleLicense.setText("车牌号：" + order.getLicenseno());
        tvOrderPrice1.setText("￥" + NumberFormatUtil.formatDecimal(order.getTotalamount()));
        tvTotalPrice.setText("￥" + NumberFormatUtil.formatDecimal(order.getPayamount()));
    }

    @Override
    public void onConfirmPayOrderLoaded(boolean success, ConfirmPayOrder data, NetError error) {
        // Dismissed on both outcomes. On failure the labels keep their layout text, and the error
        // is both toasted and logged.
        loadingDialog.dismiss();
        if (success) {
            showOrder(data);
        } else {
            ToastUtil.show(error.getErrorInfo());
            Log.i("info", error.getErrorInfo());

        }
    }

    @Override
    public void onPayAccountResult(boolean success, NetError error) {

        loadingDialog.dismiss();
        if (success) {
            // A successful balance payment hides the keypad and posts OrderChangedEvent, which
            // makes a registered detail screen reload; the pay screen itself stays open. On
            // failure the keypad is reset so the password can be entered again.
            keyView.setVisibility(View.GONE);
            EventBus.getDefault().post(new OrderChangedEvent());
        } else {
            keyView.reset();
            ToastUtil.show(error.getErrorInfo());
        }
    }

    @Override
    public void onPayWxpayResult(boolean success, WxPayResultInfo data, NetError error) {
        loadingDialog.dismiss();
        if (success) {
            // Registers the app id from the returned pay info, then sends that same pay info as
            // the WeChat request. The sendReq result is only logged, and the button is re-enabled.
            wxApi.registerApp(data.getPayinfo().appId);
            Log.d(logTag, "doPayInfo() returned: " + wxApi.sendReq(data.getPayinfo()));
            ToastUtil.show("正在跳转到微信支付");
            tvPay.setEnabled(true);
        } else {
            ToastUtil.show(error.getErrorInfo());
        }
    }

    @Override
    public void onPayAlipayResult(boolean success, AlipayPayResultInfo data, NetError error) {
        loadingDialog.dismiss();
        if (success) {
            // SpecialPayAlipayRunnable runs on a new thread, off the main thread. A failed request
            // shows the error message.
            SpecialPayAlipayRunnable alipayRunnable = new SpecialPayAlipayRunnable(this,data);
            Thread thread = new Thread(alipayRunnable);
            thread.start(); // 线程启动
        } else {
            ToastUtil.show(error.getErrorInfo());
        }
    }

    /**
     * Clears the cached current_order_sp store, posts OrderChangedEvent so listeners reload, posts
     * a null order through OrderEventPoster, then finishes. onPayStatusChanged calls it on PAY_OK.
     */
    final void finishPayment() {
        CacheManager2.getInstance(this).open("current_order_sp").clear();
        EventBus.getDefault().post(new OrderChangedEvent());
        new OrderEventPoster().setOrder(null).post();
        finish();
    }

    @Override
    public void onPasswordComplete(String password) {

        // Each completed password sends one balance payment for the order id; onPayAccountResult
        // dismisses the dialog.
        loadingDialog.show();
        payService.payAccount(orderId, orderSn, password, this);

    }

    @Override
    public void onPasswordCleared() {

    }

    @Override
    public void onKeyBordClick(View v) {
        switch (v.getId()) {
            // The forgot-password key opens the same pay-password screen that startPay opens when
            // no password is set.
            case R.id.tv_login_forget://忘记密码
                new ActivityNavigator().openPayPassword((Context) this);
                break;
        }
    }

    @Override
    public void onPayStatusChanged(PayStatusEnum status) {

        // Only PAY_OK acts; any other status is ignored and the screen stays open.
        switch (status) {
            case PAY_OK:
                finishPayment();
                break;
            default:
                break;
        }

    }

}
