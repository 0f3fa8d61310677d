/*
 * Takes a deposit amount from the launching intent, shows it with a link to the deposit agreement,
 * and sends a deposit payment in the chosen mode. Mode 4 (WeChat) is preselected, and tapping
 * either payment row moves the radio check and payWay together. The commit button starts one of
 * three flows: a PayService deposit request for mode 2 or 4, or a web page for mode 3. The commit
 * button is disabled on tap and re-enabled on each early-exit path.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.PayService;
import com.pelvonix.smp.util.AppInstallUtil;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 支付保证金界面
 */
public class PayDepositActivity extends BaseActivity {
    /**
     * Raw amount string from EXTRA_DEPOSIT_PRICE. It is shown formatted, and sent unformatted in
     * the requests and in the web URL.
     */
    String depositPrice;
    private TextView priceText;
    private TextView detailText;
    private RadioButton wxRadio;
    private RadioButton alipayRadio;
    private final String LOG_TAG = "PayDepositActivity";
    private final String TRADE_NO_KEY = "aplipay_trade_no";
    /**
     * Pay mode code, with the same numbering as PayWayActivity. The starting value 4 matches the
     * radio button checked in initViews.
     */
    private int payWay = 4;
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(PayDepositActivity.this, null);
    /**
     * Static, so it refers to the commit button of the most recently initialised deposit screen.
     */
    public static TextView commitText;
    LoadingDialog payDialog;

    static PayDepositActivity instance = null;
    /**
     * Handler bound to this instance through its constructor argument.
     */
    Handler handler = new PayDepositHandler(this);

    public static final String EXTRA_DEPOSIT_PRICE = "PayDeposit_price";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paydeposit_activity);
        instance = this;
        initViews();
        // Created after initViews. It is only used from onClick, which can't run before onCreate
        // returns.
        payDialog = new LoadingDialog(PayDepositActivity.this);
        payDialog.getDialog().setOnCancelListener(new PayDepositCancelListener(PayDepositActivity.this));
    }

    @Override
    public void initViews() {
        //得到保证金金额
        depositPrice = getIntent().getStringExtra(EXTRA_DEPOSIT_PRICE);
        priceText = (TextView) findViewById(R.id.tv_pay_peice);
        priceText.setText("¥ " + NumberFormatUtil.formatDecimal(depositPrice));
        commitText = (TextView) findViewById(R.id.tv_commit);
        detailText = (TextView) findViewById(R.id.tv_pay_deposit_detail);
        // The agreement title is rendered as coloured, underlined text, and tapping the whole line
        // opens the agreement page.
        detailText.setText(Html.fromHtml("点击充值，即表示您已同意" + "<font color='#fb9b10'>《<u>悦行用车保证金充值协议</u>》</font>"));
        detailText.setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        wxRadio = (RadioButton) findViewById(R.id.rb_pay_wx);
        wxRadio.setChecked(true);
        alipayRadio = (RadioButton) findViewById(R.id.rb_pay_zfb);
        alipayRadio.setChecked(false);
        findViewById(R.id.pay_wx).setOnClickListener(this);
        findViewById(R.id.pay_zfb).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_commit:
                // Disabled at once, so one tap sends only one deposit request. The WeChat and
                // default paths turn it back on.
                commitText.setEnabled(false);

                switch (payWay) {
                    case 2:
                        PayService payService = new PayService();
                        payService.setListener(new PayDepositPayCallback(PayDepositActivity.this));
                        payDialog.show();
                        // Mode 2 sends its type string with the raw amount, and
                        // PayDepositPayCallback handles the reply.
                        payService.requestDeposit("alipay", depositPrice);
                        break;
                    case 3:
                        // Mode 3 pays in a web page whose URL carries the amount and the stored
                        // customer id. This screen then finishes.
                        new ActivityNavigator().openWebView(this, "确定支付",
                                NetConstants.Baseurl + "mobao/deposit.do?amount=" +
                                        depositPrice + "&customerid=" + PrefsUtil.getString("customerid", ""));
                        this.finish();
                        break;
                    case 4:
                        // Without the WeChat client, no request is sent. The dialog is dismissed,
                        // and the button comes back.
                        if (!AppInstallUtil.isWeChatInstalled(this)) {
                            if (payDialog != null) {
                                payDialog.dismiss();
                            }
                            ToastUtil.show("未安装微信客户端");
                            commitText.setEnabled(true);
                            return;
                        }
                        PayService payService1 = new PayService();
                        payService1.setListener(new WeChatPayCallback2(this));
                        payDialog.show();
                        payService1.requestDeposit("1001", depositPrice);
                        break;
                    // Any other mode, such as 1 arriving through onActivityResult, gets a prompt
                    // and the button back.
                    default:
                        ToastUtil.show("请选择支付方式");
                        commitText.setEnabled(true);
                        break;
                }
                break;
            case R.id.pay_zfb:
                alipayRadio.setChecked(true);
                wxRadio.setChecked(false);
                payWay = 2;
                break;
            case R.id.pay_wx:
                wxRadio.setChecked(true);
                alipayRadio.setChecked(false);
                payWay = 4;
                break;
            case R.id.tv_pay_way_str:
                wxRadio.setVisibility(View.VISIBLE);
                wxRadio.setChecked(true);
                break;
            case R.id.tv_pay_deposit_detail:
                new ActivityNavigator().openWebView(this, "充值协议", NetConstants.WEB_URL + "/wap/czxy.htm");
                break;
        }
    }

    /**
     * 支付方式
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 200 comes from the pay mode picker. Only payWay changes here, and the radio
        // buttons keep their previous check.
        if (resultCode == 200) {
            setPayWay(data.getIntExtra("payway", 1));
        }
    }

    /**
     * Accepts codes 1 to 4 and ignores anything else, so an unknown code keeps the current mode.
     */
    private void setPayWay(int payWay) {
        switch (payWay) {
            case 1:
                this.payWay = 1;
                break;
            case 2:
                this.payWay = 2;
                break;
            case 3:
                this.payWay = 3;
                break;
            case 4:
                this.payWay = 4;
                break;
        }
    }
}
