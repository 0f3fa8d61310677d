/*
 * The first step of a deposit withdrawal. It shows the available amount passed in, lets the user
 * type an amount, and on next checks it and hands the amount and account id to the second step.
 * The screen closes itself as it launches that step, so pressing back from the second step does
 * not return here.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.service.UserCenterIntentService;
import com.pelvonix.smp.util.ToastUtil;

public class DepositBack_Step1_Activity extends BaseActivity {


    TextView depositback_can_money;
    EditText mDepositbackMoney;

    float money;
    float curentMoney;
    String accountid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depositback_step1_activity);
        initArg();
        initView();
    }


    @Override
    public void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.depositback_next).setOnClickListener(this);
        depositback_can_money = (TextView) findViewById(R.id.depositback_can_money);
        depositback_can_money.setText(money + "");
        mDepositbackMoney = (EditText) findViewById(R.id.depositback_money);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.depositback_next:
                if (checkData()) {
                    finish();
                    new UserCenterIntentService().putfloat("money", curentMoney).putString("accountid", accountid)
                            .startDepositBack(DepositBack_Step1_Activity.this);
                } else {
                    ToastUtil.show("请输入正确的金额");
                }

                break;
        }
    }


    private void initArg() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            money = extras.getFloat("money", 0);
            accountid = extras.getString("accountid");
        }

    }

    /**
     * Parses the typed amount into curentMoney, which onClick then forwards, so this check must
     * run before the launch. It passes only for a non-zero value no larger than the available
     * amount. With 100 available, 50 passes while 0 and 150 fail. Text that does not parse as a
     * float, such as an empty field, throws and returns false.
     */
    private boolean checkData() {
        try {
            String s = mDepositbackMoney.getText().toString();
            curentMoney = Float.valueOf(s);
            if (curentMoney <= money && curentMoney != 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

}
