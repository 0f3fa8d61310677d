/*
 * Shows the logged-in customer's account balances. initView wires the click listeners and sends a
 * user who is not logged in to the login screen. It then asks the user-center service for the
 * account list; the callback fills the total, usable and frozen amounts from the entry of type
 * 1000. onClick opens the transaction details, closes the screen from either back control, shows a
 * toast for recharge and withdraw, and sends a fixed deposit of 1000 through a new service
 * instance. onCreate must set the layout before initView, because every findViewById depends on
 * it.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.AccountInfoQueryMyaccount;
import com.pelvonix.smp.entity.UserAccount;
import com.pelvonix.smp.service.IUserCenter;
import com.pelvonix.smp.service.UserCenterCallback;
import com.pelvonix.smp.service.imp.IUserCentImp;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

import taldabex.sdk.loading.LoadingDialog;

public class AccountInfoQueryMyaccountActivity extends BaseActivity {
    private LoadingDialog dialog;
    private AccountInfoQueryMyaccount queryMyaccount;
    private RelativeLayout goback;
    private ImageView left_text;
    private Button querymyaccount_pay;
    private Button querymyaccount_details;
    private TextView querymyaccount_usable;
    private TextView querymyaccount_freeze;
    private TextView querymyaccount_total;
    private IUserCenter iUserCenter;
    private String customerid;

    /**
     * Builds an explicit intent with no extras; the screen gets the customer id and login state
     * from SPUtils instead.
     */
    public static Intent getIntent(Context con) {
        Intent intent = new Intent(con, AccountInfoQueryMyaccountActivity.class);
        return intent;
    }

    @Override
    public void initView() {
        dialog = new LoadingDialog(this);
        //返回按钮入口
        left_text = (ImageView) findViewById(R.id.iv_arrow_left);
        left_text.setOnClickListener(this);
        //充值入口
        querymyaccount_pay = (Button) findViewById(R.id.bt_querymyaccount_pay);
        querymyaccount_pay.setOnClickListener(this);
        findViewById(R.id.bt_getmoney).setOnClickListener(this);
        //交易记录入口
        querymyaccount_details = (Button) findViewById(R.id.bt_querymyaccount_details);
        querymyaccount_details.setOnClickListener(this);
        //交纳保证金
        findViewById(R.id.paydeposit).setOnClickListener(this);

        //总金额
        querymyaccount_total = (TextView) findViewById(R.id.tv_querymyaccount_total);
        //冻结金额
        querymyaccount_freeze = (TextView) findViewById(R.id.tv_querymyaccount_freeze);
        //可用金额
        querymyaccount_usable = (TextView) findViewById(R.id.tv_querymyaccount_usable);

        // Cached here with an empty default, while the request below reads the same preference
        // again with the default "0". So a missing id is sent as "0".
        customerid= SPUtils.getString("customerid", "");

        // finish() only asks for the activity to close, so the rest of initView still runs,
        // including the account request below.
        if (!SPUtils.getBoolean("isLogin", false)){
            startActivity(LoginActivity.getIntent(this,""));
            finish();
        }

        // The callback only overrides userAccount. Other results fall back to UserCenterCallback's
        // own handling.
        iUserCenter  = new IUserCentImp(this, new UserCenterCallback(this){
            @Override
            public void userAccount(List<UserAccount> userAccount) {
                for (UserAccount account:userAccount){
                    // Only type 1000 fills the three views; 1001 and any other type are skipped.
                    // If several 1000 entries arrive, the last one wins. Adding "" turns each
                    // amount into its string form.
                    switch (account.getAccounttype()){
                        case 1000:

                            querymyaccount_total.setText(account.getAccountbalance()+"");
                            querymyaccount_usable.setText(account.getAvailableamount()+"");
                            querymyaccount_freeze.setText(account.getFrozenamount()+"");
                            break;
                        case 1001:
                            break;
                    }
                }
            }
        });
        iUserCenter.getUserList(SPUtils.getString("customerid","0"));
        //返回入口
        goback= (RelativeLayout) findViewById(R.id.rl_goback);
        goback.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_querymyaccount_details:
               //交易明细的入口
               startActivity(AccountInfoDealDetails.getIntent(this.getApplication()));
              break;
            case R.id.bt_querymyaccount_pay:
                ToastUtil.show("此功能稍后开放");
               break;
            case R.id.iv_arrow_left:
            case R.id.rl_goback:
                this.finish();
               break;
            case R.id.bt_getmoney:
                ToastUtil.show("此功能稍后开放");
                break;
            //交纳保证金
            case R.id.paydeposit:
                // Replaces the service built in initView with one whose callback overrides
                // nothing. The deposit result, and any later call through this field, therefore
                // gets only the base callback behaviour.
                iUserCenter = new IUserCentImp(this, new UserCenterCallback(this) {
                });
                // Built from an int, so the amount is exactly 1000 with scale 0.
                iUserCenter.modifDeposi(new BigDecimal(1000));
                break;
            default:
               break;
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_querymyaccount);
        initView();
    }

    /**
     * Nothing is reloaded here; balances are fetched once, in initView, so they stay as they were
     * when the user returns to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
