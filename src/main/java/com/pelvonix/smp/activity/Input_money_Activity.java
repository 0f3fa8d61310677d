/*
 * Top-up screen: the user types or picks an amount, chooses a payment channel and taps pay. The
 * amount is validated and then, depending on payWay, handed to PayService, sent to a web payment
 * page, or answered with an error toast. Alongside, promotion info is requested; when it falls
 * inside its time window it is kept in rentCarActivity, its banner is shown, and preset amounts
 * query the bonus granted for that sum. payWay, the loading dialog and the pay button's enabled
 * state are shared across these paths, and each rejected branch restores the button and dialog
 * itself.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.GrantFeeService;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.entity.GrantFee;
import com.pelvonix.smp.listener.ActivityInfoListener;
import com.pelvonix.smp.listener.activity.GrantFeeListener;
import com.pelvonix.smp.mode.RentCarActivity;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.PayService;
import com.pelvonix.smp.util.ActivityInfoFetcher;
import com.pelvonix.smp.util.AppInstallUtil;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.text.ParseException;
import java.util.Date;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 充值
 */
public class Input_money_Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        GrantFeeListener, ActivityInfoListener {

    private final String TAG = "Input_money_Activity";
    private final String KEY_TRADE_NO = "aplipay_trade_no";
    private ImageView topUpImage;
    /**
     * Selected payment channel, starting at 4 to match the WeChat radio checked in initViews. 2
     * pays by Alipay, 5 opens a web payment page, and any other value ends in a prompt to choose a
     * method.
     */
    private int payWay = 4;

    private RadioButton wxRadio, zfbRadio;
    private TextView agreementText;
    EditText moneyInput;
    //支付
    public static TextView payButton;
    private RadioGroup payWayGroup;
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Holds a promotion only once it has passed the time-window check; while null, no bonus is
     * queried and the banner opens nothing.
     */
    RentCarActivity rentCarActivity = null;
    Handler handler = new PayResultHandler(this);

    private LinearLayout topUpMoneyLayout;
    private TextView inputMoneyText;
    private TextView presentMoneyText;

    private RelativeLayout rootLayout;

    LoadingDialog loadingDialog;
    private GrantFeeService feeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_money_activity2);
        initViews();

        feeService = new GrantFeeService();
        // The result comes back through onActivityInfoLoaded on this activity.
        feeService.requestActivityInfo(this);
    }

    @Override
    public void initViews() {
        payButton = (TextView) findViewById(R.id.tv_pay);
        payWayGroup = (RadioGroup) findViewById(R.id.rg_simple_input);
        payWayGroup.setOnCheckedChangeListener(this);
        wxRadio = (RadioButton) findViewById(R.id.rb_pay_wx);
        // Checked to match the default payWay of 4; payWay itself changes only in onClick for the
        // pay_wx and pay_zfb rows and in onActivityResult.
        wxRadio.setChecked(true);
        findViewById(R.id.pay_wx).setOnClickListener(this);

        zfbRadio = (RadioButton) findViewById(R.id.rb_pay_zfb);
        zfbRadio.setChecked(false);
        findViewById(R.id.pay_zfb).setOnClickListener(this);

        findViewById(R.id.tv_pay).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        moneyInput = (EditText) findViewById(R.id.et_input_money);

        agreementText = (TextView) findViewById(R.id.tv_inputmoney_detail);
        agreementText.setText(Html
                .fromHtml("点击充值，即表示您已同意<font color='#fb9b10'>《<u>示例出行充值协议</u>》</font>"));
        agreementText.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.getDialog().setOnCancelListener(new InputMoneyCancelListener(this));

        topUpImage = (ImageView) findView(R.id.iv_top_up_activity);
        topUpImage.setOnClickListener(this);

        moneyInput.addTextChangedListener(new InputMoneyViewCallback(this));

        new ActivityInfoFetcher(this).fetch(new InputMoneyKeyboardListener(this));

        //充值金额显示
        topUpMoneyLayout = (LinearLayout) findViewById(R.id.ll_top_up_money_display);
        inputMoneyText = (TextView) findViewById(R.id.tv_input_money);
        presentMoneyText = (TextView) findViewById(R.id.tv_present_money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                //显示圆环
                loadingDialog.show();

                // The dialog is shown and the button disabled before validation, so every early
                // exit below must undo both.
                payButton.setEnabled(false);

                String inputText = moneyInput.getText().toString();
                // Rejects empty input and anything under one cent: "0.005" is refused, while
                // "0.01" passes.
                if (TextUtils.isEmpty(inputText) || Double.valueOf(inputText) < 0.01) {
                    ToastUtil.show("请输入正确的金额");
                    payButton.setEnabled(true);

                    loadingDialog.dismiss();

                    return;
                }
                // The formatted string, not the raw input, is what reaches the payment calls and
                // the web URL.
                String topupmoney = NumberFormatUtil.formatDecimal(inputText);

                if (App.DEBUG) {
                    Log.e("Input_money_Activity", "提交金额为" + topupmoney);
                }

                if (payWay == 0) {
                    payButton.setEnabled(true);

                    loadingDialog.dismiss();
                    ToastUtil.show("请选择支付方式");
                    return;
                }

                Log.d(TAG, "onClick() returned: " + payWay);
                switch (payWay) {
                    // The Alipay and WeChat branches leave the dialog open and the button disabled
                    // once payment has started.
                    case 2:
                        PayService aliPay = new PayService();
                        aliPay.setListener(new InputMoneyPayCallback(this));
                        aliPay.pay("alipay", Double.valueOf(topupmoney));
                        break;

                    case 4:
                        //微信支付
                        if (!AppInstallUtil.isWeChatInstalled(this)) {
                            ToastUtil.show("未安装微信客户端");

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            payButton.setEnabled(true);
                            break;
                        }
                        PayService weChatPay = new PayService();
                        weChatPay.setListener(new WeChatPayCallback(this));
                        weChatPay.pay("1001", Double.valueOf(topupmoney));
                        break;

                    case 5:
                        // Pays through a web page with the amount and the stored customer id in
                        // the query string; the dialog closes at once because nothing here waits
                        // for a result, and an absent id is sent as an empty value.
                        new ActivityNavigator().openWebView(
                                this,
                                "确定支付",
                                NetConstants.Baseurl + "mobao/recharge.do?"
                                        + "amount="
                                        + topupmoney
                                        + "&customerid="
                                        + PrefsUtil.getString("customerid", ""));

                        loadingDialog.dismiss();

                        payButton.setEnabled(true);

                        break;

                    // Also reached for payWay 1 and 3, which setPayWay can store but no branch
                    // pays with.
                    default:
                        payButton.setEnabled(true);

                        loadingDialog.dismiss();
                        ToastUtil.show("请选择支付方式");
                        break;
                }

                break;

            case R.id.im_back:
                finish();
                break;

            case R.id.pay_zfb:
                zfbRadio.setChecked(true);
                wxRadio.setChecked(false);
                payWay = 2;
                break;

            case R.id.pay_wx:
                wxRadio.setChecked(true);
                zfbRadio.setChecked(false);
                payWay = 4;
                break;

            case R.id.tv_pay_way_str:
                wxRadio.setVisibility(View.VISIBLE);
                wxRadio.setChecked(true);
                break;

            // The banner opens the promotion page only when a promotion was accepted and has a
            // non-empty URL.
            case R.id.iv_top_up_activity:
                if (rentCarActivity != null) {
                    if (!TextUtils.isEmpty(rentCarActivity.getActivityUrl())) {
                        new ActivityNavigator().openWebView(
                                Input_money_Activity.this, "活动详情",
                                rentCarActivity.getActivityUrl());
                    }
                }
                break;

            case R.id.tv_inputmoney_detail:
                new ActivityNavigator()
                        .openWebView(
                                this,
                                "充值协议",
                                NetConstants.WEB_URL + "/wap/czxy.htm");
                break;

            default:
                break;
        }
    }

    /**
     * Copies only the values 1 to 5 into payWay; any other value leaves the current choice
     * unchanged.
     */
    private void setPayWay(int payCategory) {
        switch (payCategory) {
            case 1:
                payWay = 1;
                break;

            case 2:
                payWay = 2;
                break;

            case 3:
                payWay = 3;
                break;

            case 4:
                payWay = 4;
                break;

            case 5:
                payWay = 5;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 carries the chosen method under "payway", read as 1 if absent; data must
        // then be non-null.
        if (resultCode == 200) {
            setPayWay(data.getIntExtra("payway", 1));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.d(TAG, "onCheckedChanged() returned: " + checkedId);
        // Preset amount buttons fill the input and request the matching bonus; other ids change
        // nothing.
        switch (checkedId) {
            case R.id.tv_pay_100:
                moneyInput.setText("100");
                updateGrantFee(100);
                break;

            case R.id.tv_pay_200:
                moneyInput.setText("200");
                updateGrantFee(200);
                break;

            case R.id.tv_pay_500:
                moneyInput.setText("500");
                updateGrantFee(500);
                break;

            default:
                break;
        }
    }

    private void showActivityEntry() {
        topUpImage.setVisibility(View.VISIBLE);
        topUpMoneyLayout.setVisibility(View.VISIBLE);
    }

    private void hideActivityEntry() {
        topUpImage.setVisibility(View.GONE);
        topUpMoneyLayout.setVisibility(View.GONE);
    }

    /**
     * Queries the bonus only when the amount is positive and a promotion is held. A non-positive
     * amount resets both displays to a formatted zero, and a positive amount with no promotion
     * leaves them unchanged.
     */
    void updateGrantFee(double inputMoney) {
        if (inputMoney > 0 && rentCarActivity != null) {
            feeService.queryGrantFee(inputMoney, String.valueOf(rentCarActivity.getActid()), this);
        } else if (inputMoney <= 0) {
            String formatMoney = NumberFormatUtil.formatDecimal(0.0);
            inputMoneyText.setText(formatMoney);
            presentMoneyText.setText(formatMoney);
        }
    }

    @Override
    public void onGrantFeeLoaded(GrantFee result, NetError e) {
        // On failure the error text is shown, and both displays keep their previous values.
        if (result == null) {
            showMessage(e.toString());
        } else {
            if (App.DEBUG) {
                Log.e("Input_money_Activity", "getGrantMoney() return " + result.getGrantfee());
            }
            //显示金额
            String input = moneyInput.getText().toString();
            // The displayed amount is taken from the input box, not from the amount that was
            // queried; empty input shows as 0.00.
            if (TextUtils.isEmpty(input)) {
                input = "0.00";
            }
            inputMoneyText.setText(NumberFormatUtil.formatDecimal(input));
            //赠送金额
            presentMoneyText.setText(NumberFormatUtil.formatDecimal(String.valueOf(result.getGrantfee())));
        }
    }

    @Override
    public void onActivityInfoLoaded(RentCarActivity result, NetError e) {
        // No promotion, or a failed request, hides the banner and the amount breakdown.
        if (result == null) {
            hideActivityEntry();
        } else {
            // Both bounds are parsed with the pattern below; a bound that fails to parse hides the
            // entry just as an out-of-window promotion does.
            Date date = DateUtil2.getCurrentDate();
            try {
                Date beginTime = DateUtil2.parseDate(result.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                Date endTime = DateUtil2.parseDate(result.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                // Only a promotion inside its window is stored; otherwise rentCarActivity is not
                // set, and bonus queries and the banner link stay off.
                if (DateUtil2.isBetween(date, beginTime, endTime)) {
                    //活动加载成功，显示
                    rentCarActivity = result;

                    // The banner image loads with a placeholder and falls back to the error
                    // drawable if loading fails.
                    Glide
                            .with(this)
                            .load(result.getImgUrl())
                            .error(R.drawable.ic_img_load_fail_big)
                            .placeholder(R.drawable.ic_img_loading_big)
                            .into(topUpImage);

                    showActivityEntry();
                } else {
                    if (App.DEBUG) {
                        Log.e("Input_money_Activity", "getActivityInfo() 不在活动时间内");
                    }
                    hideActivityEntry();
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
                hideActivityEntry();
            }
        }
    }
}
