/*
 * The final step of a deposit withdrawal. It takes the amount and account id from the launching
 * intent, collects four text fields, and submits them together through IUserCentImp.depositBack. A
 * success response shows a toast, opens the success screen and closes this one; any other response
 * shows the server's error message and leaves the form open. Nothing is submitted while any of the
 * four fields is empty.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.UserCenterCallback;
import com.pelvonix.smp.service.UserCenterIntentService;
import com.pelvonix.smp.service.imp.IUserCentImp;
import com.pelvonix.smp.util.ToastUtil;

public class DepositBackActivity extends BaseActivity {


    EditText mName, mNO, mCheckName, mAccount;

    TextView mDescribe;

    float money;

    /**
     * Sent as the withdrawal type on every submission; nothing on this screen changes it.
     */
    String drawingtype = "1";
    String accountid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_back_activity);
        initArg();
        initView();
    }


    private void initArg() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing amount reads as 0. A missing account id reads as null and replaces the
            // empty default, because Bundle.getString returns null for absent keys.
            money = extras.getFloat("money", 0);
            accountid = extras.getString("accountid");
        }
    }

    @Override
    public void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.depositback_selecte_view).setOnClickListener(this);
        findViewById(R.id.depositback_back_commit).setOnClickListener(this);

        mName = (EditText) findView(R.id.depositback_name);
        mNO = (EditText) findView(R.id.depositback_no);
        mCheckName = (EditText) findView(R.id.depositback_checkName);
        mAccount = (EditText) findView(R.id.depositback_acccount);
        mDescribe = (TextView) findView(R.id.depositback_describe);
        mDescribe.setText(Html.fromHtml("点击提现，即表示您已经同意<font color='#f3b14f'>《<u>盼达用车保证金协议</u>》</font>"));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.depositback_back_commit:
                if (checkData()) {

                    IUserCentImp centImp = new IUserCentImp(this, null);
                    // The callback is attached before the request is made, so the depositBack
                    // response has a handler waiting.
                    centImp.setMloginCallback(new UserCenterCallback(this) {
                        @Override
                        public void depositBack(NetInfo netObjet) {
                            if (netObjet.isOK()) {
                                ToastUtil.show("提交成功");
                                new UserCenterIntentService().startDepositBackSuccess(DepositBackActivity.this);
                                DepositBackActivity.this.finish();
                            } else {
                                ToastUtil.show(netObjet.getErrorMsg());
                            }
                        }
                    });

                    // The amount is sent as the float's string form; for example, 50 becomes 50.0.
                    centImp.depositBack(mName.getText().toString().toString(), mNO.getText().toString(), accountid,
                            drawingtype, money+"", mCheckName.getText().toString(), mAccount.getText().toString()
                    );

                } else {
                    ToastUtil.show("请填写完整的数据");
                }
                break;
        }
    }


    /**
     * The single | evaluates every operand, so all four fields are tested and any empty one fails
     * the check. Text made only of spaces counts as filled, because nothing is trimmed.
     */
    boolean checkData() {
        if (mName.getText().toString().equals("") | mNO.getText().toString().equals("")
                | mCheckName.getText().toString().equals("")
                | mAccount.getText().toString().equals("")
                ) {
            return false;
        }
        return true;
    }

}
