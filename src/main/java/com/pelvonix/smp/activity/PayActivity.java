/*
 * Runs the order checkout screen: it reads the pending order from stored JSON, asks for its budget
 * price, lets the user apply a coupon and pick a pay mode, then submits payment. initViews
 * restores the order and starts the price request, and PayPriceCallback handles the reply. onClick
 * branches on payWay: mode 1 opens a six-digit on-screen password pad whose sixth digit submits
 * the payment, modes 2 and 4 send a PayService request with a string code, and mode 3 hands off to
 * a web page. onActivityResult takes back the coupon, the new pay mode and web-payment outcomes,
 * while onEventMainThread forwards payment results posted on EventBus to PayResultBusiness.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.PayResultBusiness;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.listener.payresult.PayResultListener;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.eventbus.EventPoster2;
import com.pelvonix.smp.mode.pay.RentedCarPayResult;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.CouponRouter;
import com.pelvonix.smp.service.InvoiceRouter;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.service.order.PayService;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.util.AppInstallUtil;
import com.pelvonix.smp.wxapi.WXPayEntryActivity;

import de.greenrobot.event.EventBus;
import taldabex.sdk.loading.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity implements PayResultListener {
    /**
     * 总费用
     */
    TextView orderPriceText;
    TextView orderPriceSubText;
    /**
     * Order amount before any coupon. It is read whenever the total is recomputed, and the coupon
     * button treats it as 0 while it is still null.
     */
    BigDecimal orderPrice;
    TextView totalPriceText;
    /**
     * Coupon discount subtracted from orderPrice. It is reset to zero each time the coupon picker
     * is opened.
     */
    BigDecimal couponPrice;
    /**
     * 优惠券金额
     */
    TextView couponPriceText;
    TextView couponPriceSubText;
    LoadingDialog payDialog;
    /**
     * Static reference to the most recently created screen, set in onCreate.
     */
    static PayActivity instance = null;
    private static final String ACTIVITY_TAG = ".activity.PayActivity";
    private static final String TRADE_NO_KEY = "aplipay_trade_no";
    /**
     * 支付方式
     */
    private TextView payWayText;

    /**
     * Id of the applied coupon, or empty when there is none. It is sent with the requests for
     * modes 2 and 4, in the mode 3 URL and with the password submission.
     */
    String couponId = "";
    private LinearLayout payPasswordLayout;
    private LinearLayout keyboardLayout;
    private LinearLayout loadingLayout;
    private EditText payPasswordEdit;
    TextView payMsgText;

    /**
     * Digits typed so far on the pad. passwordLength mirrors its length and is also the index of
     * the next dot in passwordImages, so both must change together.
     */
    private String payPassword = "";
    private int passwordLength = 0;
    private List<ImageView> passwordImages = new ArrayList<>();
    /**
     * 订单编号
     */
    private TextView orderNoText;
    private TextView carTypeText;

    private String orderId;
    /**
     * Selected pay mode, using codes 1 to 4 as labelled in setPayWay. It starts at mode 1, so the
     * password pad is the default flow.
     */
    private int payWay = 1;

    /**
     * Only chooses the label shown on the coupon row after the coupon button clears the coupon.
     */
    boolean hasCoupon = false;

    /**
     * Static handler, created once in the static initializer and shared by every instance of this
     * screen.
     */
    public static Handler handler = null;

    final IWXAPI wxApi = WXAPIFactory.createWXAPI(PayActivity.this, null);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_v1);
        instance = this;
        // Registration here is paired with unregister in onDestroy. onEventMainThread receives
        // events only between the two calls.
        EventBus.getDefault().register(this);
        initViews();
    }

    static {
        // 注册handler
        handler = new PayResultHandler2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        // payButton is static, so it points at the button of whichever screen last ran initViews.
        payButton = (TextView) findViewById(R.id.pay);
        carTypeImage = (ImageView) findViewById(R.id.iv_car_type);
        findViewById(R.id.pay).setOnClickListener(this);
        findViewById(R.id.use_coupon).setOnClickListener(this);
        findViewById(R.id.use_coupon).setEnabled(false);//初始不可用
        findViewById(R.id.ll_pay_way).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.im_close).setOnClickListener(this);
        findViewById(R.id.tv_pay_password_outside).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_1).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_2).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_3).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_4).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_5).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_6).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_7).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_8).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_9).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_0).setOnClickListener(this);
        findViewById(R.id.tv_payPasswrod_delete).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
        findViewById(R.id.pay_word).setOnClickListener(this);


        // One dot image for each password digit, in input order. inputPasswordDigit and
        // deletePassword index this list by passwordLength, so it must hold exactly six entries.
        passwordImages.add((ImageView) findViewById(R.id.image_password_1));
        passwordImages.add((ImageView) findViewById(R.id.image_password_2));
        passwordImages.add((ImageView) findViewById(R.id.image_password_3));
        passwordImages.add((ImageView) findViewById(R.id.image_password_4));
        passwordImages.add((ImageView) findViewById(R.id.image_password_5));
        passwordImages.add((ImageView) findViewById(R.id.image_password_6));

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        keyboardLayout = (LinearLayout) findViewById(R.id.ll_keybord);
        payPasswordEdit = (EditText) findViewById(R.id.et_paypassword);
        payMsgText = (TextView) findViewById(R.id.tv_pa_msg);
        carTypeText = (TextView) findViewById(R.id.tv_cartype);
        orderPriceText = (TextView) findViewById(R.id.tv_order_price);
        orderPriceSubText = (TextView) findViewById(R.id.tv_order_price1);

        couponPriceText = (TextView) findViewById(R.id.tv_coupon_price);
        couponPriceSubText = (TextView) findViewById(R.id.tv_coupon_price1);

        // An empty order price text marks that the price has not loaded. The pay button and
        // checkPayAmount both test for this empty text.
        orderPriceText.setText("");

        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        payDialog = new LoadingDialog(PayActivity.this);

        // Dismissing or cancelling the loading dialog is handed to PayDismissListener and
        // PayCancelListener, and each is given this activity.
        payDialog.getDialog().setOnDismissListener(new PayDismissListener(PayActivity.this));
        payDialog.getDialog().setOnCancelListener(new PayCancelListener(PayActivity.this));
        payPasswordLayout = (LinearLayout) findViewById(R.id.ll_input_pay_password);
        payPasswordLayout.setOnClickListener(this);

        orderNoText = (TextView) findViewById(R.id.tv_order_no);

        payWayText = (TextView) findViewById(R.id.tv_pay_way_str);

        OrderServiceImpl orderService = new OrderServiceImpl();

        // The order to pay is read from the JSON stored under "orderjson". With nothing stored,
        // Gson returns null for the empty text, and the screen keeps blank fields and sends no
        // price request.
        String orderJson = PrefsUtil.getString("orderjson", "");
        OrderSp orderSp = new Gson().fromJson(orderJson, OrderSp.class);
        if (orderSp != null) {
            orderNoText.setText("订单号：" + orderSp.getOrderNo());
            carTypeText.setText("车型：" + orderSp.getVehicle().getVehicletypename());
            Glide.with(this)
                    .load(orderSp.getVehicle().getImgUrl())
                    .placeholder(R.drawable.ic_vehicle_loading)
                    .error(R.drawable.ic_vehicle_load_fail)
                    .into(carTypeImage);
            // orderId is kept for the mode 2, 3 and 4 requests. The mode 1 password submission
            // sends only the coupon id and the password.
            orderId = orderSp.getOrderid();
            payDialog.show();
            orderService.getBudgetPrice(orderSp.getOrderid());
            orderService.setListener(new PayPriceCallback(this, orderSp));

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                // 支付订单
                payButton.setEnabled(false);

                switch (payWay) {
                    case 1:
                        // An empty price text means the budget price never arrived, so the pad is
                        // not opened and the user is asked to retry.
                        if (orderPriceText.getText().toString().equals("")) {
                            ToastUtil.show("获取订单金额失败,请重试");
                            payButton.setEnabled(true);
                            return;
                        }
                        // Mode 1 only shows the pad here. The payment itself is sent by
                        // inputPasswordDigit once the sixth digit is entered.
                        payPasswordLayout.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        // checkPayAmount returns true when the total reads ¥0.00 and a price is
                        // present. In that case it has already switched to mode 1 and opened the
                        // pad, so this gateway request is skipped.
                        if (checkPayAmount()) {
                            payButton.setEnabled(true);
                            return;
                        }
                        payDialog.show();
                        PayService payService = new PayService();
                        payService.setListener(new PayRequestCallback(this));
                        // The string code "1002" is sent along with the order id and the coupon
                        // id, and PayRequestCallback handles the reply.
                        payService.requestPay("1002", orderId, couponId);
                        break;
                    case 3:
                        if (checkPayAmount()) {
                            payButton.setEnabled(true);
                            return;
                        }
                        // Mode 3 pays in a web page whose URL carries the order id, the stored
                        // customer id and the coupon id. This screen finishes right after opening
                        // the page.
                        new ActivityNavigator().openWebView(this, "确定支付",
                                NetConstants.Baseurl + "mobao/pay.do?orderid=" + orderId + "&customerid=" +
                                        PrefsUtil.getString("customerid", "") + "&couponid=" + couponId);
                        this.finish();
                        break;
                    case 4:
                        // The install check runs before checkPayAmount. Without the WeChat client,
                        // even a zero total is refused with a toast.
                        if (!AppInstallUtil.isWeChatInstalled(this)) {
                            ToastUtil.show("未安装微信客户端");
                            payButton.setEnabled(true);
                            if (payDialog != null) {
                                payDialog.dismiss();
                            }
                            return;
                        }
                        if (checkPayAmount()) {
                            payButton.setEnabled(true);
                            return;
                        }
                        payDialog.show();
                        PayService payService1 = new PayService();
                        payService1.setListener(new PayWxCallback(this));
                        // This is the same request as mode 2, but with code "1001", and
                        // PayWxCallback handles the reply.
                        payService1.requestPay("1001", orderId, couponId);

                        break;
                }

                break;
            // A tap on the pad's background falls through to the outside-area case, so both taps
            // cancel the password entry.
            case R.id.ll_input_pay_password:

            case R.id.tv_pay_password_outside:
                resetPayPassword();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.im_close:
                //收起键盘
                toggleKeyboard();
                break;
            case R.id.tv_payPasswrod_1:
                inputPasswordDigit("1");
                break;
            case R.id.tv_payPasswrod_2:
                inputPasswordDigit("2");
                break;
            case R.id.tv_payPasswrod_3:
                inputPasswordDigit("3");
                break;
            case R.id.tv_payPasswrod_4:
                inputPasswordDigit("4");
                break;
            case R.id.tv_payPasswrod_5:
                inputPasswordDigit("5");
                break;
            case R.id.tv_payPasswrod_6:
                inputPasswordDigit("6");
                break;
            case R.id.tv_payPasswrod_7:
                inputPasswordDigit("7");
                break;
            case R.id.tv_payPasswrod_8:
                inputPasswordDigit("8");
                break;
            case R.id.tv_payPasswrod_9:
                inputPasswordDigit("9");
                break;
            case R.id.tv_payPasswrod_0:
                inputPasswordDigit("0");
                break;
            case R.id.tv_payPasswrod_delete:
                deletePassword();
                break;
            case R.id.tv_login_forget:
                new ActivityNavigator().openPayPassword(PayActivity.this);

                break;
            case R.id.ll_pay_way:
                //选择支付方式
                new InvoiceRouter().openPayWay(this, 100, payWay);
                break;
            case R.id.pay_word:
                showKeyboard();
                break;
            case R.id.use_coupon:
                // Opening the picker first drops any current coupon and resets the total to the
                // plain order price. Example: an order of 50.00 with a 10.00 coupon shows ¥40.00,
                // and after this tap it shows ¥50.00 until a coupon is chosen again.
                couponPrice = new BigDecimal(0.0);
                couponId = "";
                if (hasCoupon) {
                    couponPriceText.setText("使用优惠券");
                } else {
                    couponPriceText.setText("无可用优惠券");
                }
                couponPriceSubText.setText("-¥0.00");

                totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orderPrice == null ? "0" : orderPrice + ""));

                new CouponRouter().open(this, "1000", "1002");
                break;
        }
    }

    /**
     * 处理优惠券、支付方式及网页支付的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches below are chosen by resultCode, not requestCode, and each one reads extras
        // from data.
        Log.d("PayActivity", "onActivityResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Result 1 carries the chosen coupon's id and amount as strings. COUPON_PRICE is parsed
        // through Double.valueOf, so a missing or non-numeric value throws here.
        if (resultCode == 1) {
            Log.i("coupon_id", data.getStringExtra("COUPON_ID"));
            couponId = data.getStringExtra("COUPON_ID");

            //优惠价格
            couponPrice = BigDecimal.valueOf(Double.valueOf(data.getStringExtra("COUPON_PRICE")));
            couponPriceText.setText(NumberFormatUtil.formatDecimal(couponPrice) + "元优惠券");
            couponPriceSubText.setText("－¥" + NumberFormatUtil.formatDecimal(couponPrice));
            // The total is order minus coupon, clamped at zero. Example: an order of 80.00 with a
            // 20.00 coupon shows ¥60.00, and an order of 30.00 with a 50.00 coupon gives -20,
            // which is shown as zero. This line needs orderPrice to have been set by the price
            // reply.
            totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orderPrice.subtract(couponPrice).floatValue() < 0 ? new BigDecimal(0) : orderPrice.subtract(couponPrice)));

        }

        // Result 200 comes from PayWayActivity with the mode under "payway". When that extra is
        // absent, mode 1 is used.
        if (resultCode == 200) {
            setPayWay(data.getIntExtra("payway", 1));
        } else {
            // Result 1001 carries a web payment outcome as a URL. The success prefix shows a fixed
            // toast, the failure prefix shows whatever follows "errorcode=", and any other URL is
            // shown as it is.
            if (resultCode == 1001) {
                String url = data.getStringExtra("url");
                Log.d("PayActivity", "url:" + url);
                if (url != null && !"".equals(url)) {
                    if (url.startsWith("pand://pay/success")) {
                        ToastUtil.show("支付成功");
                    }else if(url.startsWith("pand://pay/failure")){
                        ToastUtil.show(url.replace("pand://pay/failure?errorcode=",""));
                    } else {
                        ToastUtil.show(url);
                    }
                }
            }
        }
    }

    /**
     * Updates the label and the field together. Codes outside 1 to 4 change nothing, so the
     * previous mode stays selected.
     */
    private void setPayWay(int payWay) {
        switch (payWay) {
            case 1:
                payWayText.setText("余额支付");
                this.payWay = 1;
                break;
            case 2:
                payWayText.setText("支付宝");
                this.payWay = 2;
                break;
            case 3:
                payWayText.setText("银行卡支付");
                this.payWay = 3;
                break;

            case 4:
                payWayText.setText("微信支付");
                this.payWay = 4;
                break;
        }
    }

    /**
     * Returns true only when the total text is exactly ¥0.00 and an order price is shown. It then
     * switches to mode 1 and opens the pad, and the caller stops its own flow. When the total is
     * ¥0.00 but no price loaded, it shows a toast and returns false, so the caller continues. The
     * test compares display text, so changing how the total is formatted changes this check.
     */
    private boolean checkPayAmount() {
        if (totalPriceText.getText().toString().equals("¥0.00")) {
            if (orderPriceText.getText().toString().equals("")) {
                ToastUtil.show("获取订单金额失败,请重试");
                return false;
            } else {
                setPayWay(1);
                payPasswordLayout.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //键盘打开返回键只关闭键盘
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // resetPayPassword also hides the pad, clears the digits and re-enables the pay
            // button, so back acts as cancelling the password entry.
            if (payPasswordLayout.getVisibility() == View.VISIBLE) {
                resetPayPassword();
                return true;
            }//键盘已经关闭返回键关闭当前Activity
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each digit fills the dot at index passwordLength and is appended to payPassword. Once six
     * digits are in, further taps are ignored. On the sixth digit the loading view replaces the
     * keyboard and the password is sent with couponId through PayService, with PayStatusCallback
     * handling the reply.
     */
    private void inputPasswordDigit(String digit) {

        if (passwordLength != 6) {
            passwordImages.get(passwordLength).setImageResource(R.drawable.point);
            payPassword += digit;
            passwordLength++;
            if (passwordLength == 6) {
                showLoading();
                //提交支付
                payDialog.show();
                PayService payService = new PayService();
                payService.setListener(new PayStatusCallback(this));
                payService.submitPayPassword(couponId, payPassword);
            }
        }
    }

    /**
     * 重置支付密码
     */
    private void resetPayPassword() {
        // Unlike clearPassword, this also hides the pad, re-enables the pay button and hides the
        // message line.
        payButton.setEnabled(true);
        payPasswordLayout.setVisibility(View.GONE);
        payPassword = "";
        passwordLength = 0;
        for (ImageView image : passwordImages) {
            image.setImageBitmap(null);
        }
        showKeyboard();
        payMsgText.setVisibility(View.GONE);
    }

    /**
     * 切换键盘显示状态
     */
    private void toggleKeyboard() {
        // Only INVISIBLE counts as hidden here. A keyboard left GONE by showLoading takes the else
        // branch instead and is set to INVISIBLE while the pad is visible.
        if (keyboardLayout.getVisibility() == View.INVISIBLE) {
            keyboardLayout.setVisibility(View.VISIBLE);
        } else {
            if (payPasswordLayout.getVisibility() == View.VISIBLE) {
                keyboardLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 清空支付密码
     */
    final void clearPassword() {
        // Resets the digits and dots and brings the keyboard back, but unlike resetPayPassword it
        // leaves the pad open.
        payPassword = "";
        passwordLength = 0;
        for (ImageView image : passwordImages) {
            image.setImageBitmap(null);
        }

        showKeyboard();

    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // The keyboard and the loading view are exclusive. showKeyboard and showLoading each show
        // one and set the other to GONE.
        loadingLayout.setVisibility(View.GONE);
        keyboardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示等待动画
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        keyboardLayout.setVisibility(View.GONE);
    }

    /**
     * 删除已输入的密码
     */
    private void deletePassword() {
        // Decrements first, then clears the dot at the new index. Example: with "123" entered, the
        // length becomes 2, dot 2 is cleared and payPassword becomes "12". With nothing entered,
        // the length goes to -1, no dot is touched, and the state is reset to empty.
        passwordLength--;

        if (passwordLength >= 0) {
            passwordImages.get(passwordLength).setImageBitmap(null);
        }
        if (passwordLength < 0) {
            passwordLength = 0;
            payPassword = "";
        } else {
            payPassword = payPassword.substring(0, passwordLength);
        }

        Log.d(ACTIVITY_TAG, "deletePayword() length: " + passwordLength);
    }


    /**
     * Called on the main thread for each EventPoster2 posted while this screen is registered. It
     * passes the payload's pay type, both trade numbers and the status to PayResultBusiness, with
     * this activity as the listener.
     */
    public void onEventMainThread(EventPoster2 event) {
        if (App.DEBUG) {
            Log.e("PayActivity", "onEventMainThread() 接收到发送第三方支付通知消息");
        }
        RentedCarPayResult payResult = event.getPayload();
        PayResultBusiness business = new PayResultBusiness();
        business.postPayResult2(payResult.getPaytype(),
                payResult.getTradeno(),
                payResult.getThirdtradeno(),
                payResult.getTradestatus(),
                PayActivity.this);

    }

    public static TextView payButton;
    private ImageView carTypeImage;

    @Override
    public void onRequestResult(String tradeState, NetError netError) {
        if ("1001".equals(tradeState)) {
            WXPayEntryActivity.setTradeStatus("");
        } else if ("1002".equals(tradeState)) {
        }
    }
}
