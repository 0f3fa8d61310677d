/*
 * Lets the user choose a pay mode and returns it to the calling screen. The starting mode and a
 * caller flag are read from the intent. The three checkboxes behave as a single choice, kept in
 * step by setPayWay, which both row taps and checkbox changes call. Commit returns the mode under
 * "payway" with result code 200, while back finishes without setting a result.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;

/**
 * Listens to its own checkboxes so that checking one box through setPayWay unchecks the other two.
 */
public class PayWayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private LinearLayout balanceLayout;
    /**
     * 微信
     */
    private CheckBox wxCheckBox;
    /**
     * 阿里
     */
    private CheckBox alipayCheckBox;
    /**
     * 余额
     */
    private CheckBox balanceCheckBox;

    /**
     * 支付方式 1余额 2阿里 3银行 4微信 5其它支付
     */
    public static final int PAY_WAY_BALANCE = 1;
    public static final int PAY_WAY_ALIPAY = 2;
    public static final int PAY_WAY_BANK = 3;
    public static final int PAY_WAY_WECHAT = 4;
    public static final int PAY_WAY_OTHER = 5;
    /**
     * Result code that PayActivity and PayDepositActivity test for before reading the mode.
     */
    public static final int RESULT_PAY_WAY = 200;
    /**
     * Callers read this key by the literal "payway", so both sides must keep the same text.
     */
    public static final String EXTRA_PAY_WAY = "payway";
    /**
     * 从哪里跳转到支付方式
     */
    public static final String EXTRA_PAY_FROM = "pay_from";

    private int payWay = PAY_WAY_BALANCE;
    /**
     * A value of 1 makes the balance row visible. Any other value leaves the row as the layout
     * declares it.
     */
    private int payFrom = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paywayactivity);
        try{
            // The default here is PAY_WAY_BALANCE, which is 1, so a caller that omits the flag
            // still gets the balance row.
            payWay = getIntent().getIntExtra(EXTRA_PAY_WAY,PAY_WAY_BALANCE);
            payFrom = getIntent().getIntExtra(EXTRA_PAY_FROM,PAY_WAY_BALANCE);

        }catch (Exception e){
            e.printStackTrace();
        }
        initViews();
    }

    @Override
    public void initViews() {
        findViewById(R.id.pay_zfb).setOnClickListener(this);
        findViewById(R.id.pay_wx).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.pay_yue).setOnClickListener(this);

        balanceLayout = (LinearLayout) findViewById(R.id.pay_yue);
        if(payFrom == 1){
            balanceLayout.setVisibility(View.VISIBLE);
        }
        wxCheckBox = (CheckBox) findViewById(R.id.cb_pay_wx);
        wxCheckBox.setOnCheckedChangeListener(this);
        alipayCheckBox = (CheckBox) findViewById(R.id.cb_pay_zfb);
        alipayCheckBox.setOnCheckedChangeListener(this);
        balanceCheckBox = (CheckBox) findViewById(R.id.cb_pay_ye);
        balanceCheckBox.setOnCheckedChangeListener(this);
        // Runs after the listeners are attached, so its setChecked calls also fire
        // onCheckedChanged. That call re-enters setPayWay with the same state and stops there.
        setPayWay(payWay);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_commit:
                Intent intent = new Intent();
                // The literal "payway" equals EXTRA_PAY_WAY, and this is the only path that
                // returns a choice.
                intent.putExtra("payway",payWay);
                setResult(RESULT_PAY_WAY,intent);
                finish();
                break;
            case R.id.pay_yue:
                payWay = PAY_WAY_BALANCE;
                setPayWay(PAY_WAY_BALANCE);
                break;
            case R.id.pay_zfb:
                payWay = PAY_WAY_ALIPAY;
                setPayWay(PAY_WAY_ALIPAY);
                break;
            case R.id.pay_wx:
                payWay = PAY_WAY_WECHAT;
                setPayWay(PAY_WAY_WECHAT);
                break;
        }
    }

    /**
     * Checks exactly one box for modes 1, 2 and 4. Mode 3 has no box, so all three are cleared.
     * Other codes change nothing.
     */
    public void setPayWay(int payWay) {
        switch (payWay) {
            case PAY_WAY_BALANCE:
                this.payWay = PAY_WAY_BALANCE;
                balanceCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
                wxCheckBox.setChecked(false);
                break;
            case PAY_WAY_ALIPAY:
                this.payWay = PAY_WAY_ALIPAY;
                alipayCheckBox.setChecked(true);
                wxCheckBox.setChecked(false);
                balanceCheckBox.setChecked(false);
                break;
            case PAY_WAY_BANK:
                this.payWay = PAY_WAY_BANK;
                alipayCheckBox.setChecked(false);
                wxCheckBox.setChecked(false);
                balanceCheckBox.setChecked(false);
                break;

            case PAY_WAY_WECHAT:
                this.payWay = PAY_WAY_WECHAT;
                alipayCheckBox.setChecked(false);
                wxCheckBox.setChecked(true);
                balanceCheckBox.setChecked(false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a box becoming checked reacts, so the unchecks made inside setPayWay cause no
        // further calls. Re-entering setPayWay with the current state stops there, because
        // setChecked to the same value sends no notification.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_pay_ye:
                    setPayWay(PAY_WAY_BALANCE);
                    break;
                case R.id.cb_pay_zfb:
                    setPayWay(PAY_WAY_ALIPAY);
                    break;
                case R.id.cb_pay_wx:
                    setPayWay(PAY_WAY_WECHAT);
                    break;
            }
        }
    }
}
