/*
 * Shows the user's stored-value balance, available amount and deposit, and lets the user view
 * account details or change the frozen deposit. Each load builds a fresh IUserCentImp whose
 * UserCenterCallback subclass writes results straight into the three TextViews. It requests the
 * account list for the stored customer id and then the deposit. The add and minus buttons each
 * send a deposit change. Their callbacks toast the outcome and call initData again, so the screen
 * re-reads both values after every change.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.AccountInfoDealDetails;
import com.pelvonix.smp.entity.UserAccount;
import com.pelvonix.smp.service.IUserCenter;
import com.pelvonix.smp.service.UserCenterCallback;
import com.pelvonix.smp.service.imp.IUserCentImp;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

public class AccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned only in onClick for deposit changes; initData uses its own local variable instead
     * of this field.
     */
    private IUserCenter iUserCenter;
    private TextView tv_accountbalance;
    private TextView tv_availableamount;
    private TextView tv_deposi;

    public static AccountFragment getInstance() {
        AccountFragment accountFragment = new AccountFragment();
        return accountFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.useraccount, null);
        tv_accountbalance = (TextView) view.findViewById(R.id.tv_accountbalance);
        tv_availableamount = (TextView) view.findViewById(R.id.tv_availableamount);
        tv_deposi = (TextView) view.findViewById(R.id.tv_deposi);
        View iv_queryaccount = view.findViewById(R.id.tv_queryaccount);
        iv_queryaccount.setOnClickListener(this);
        View tv_add_deposi = view.findViewById(R.id.tv_add_deposi);
        tv_add_deposi.setOnClickListener(this);
        View tv_minusdeposi = view.findViewById(R.id.tv_minusdeposi);
        tv_minusdeposi.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Reads its views from inside callbacks, so they must be bound by onCreateView before results
     * arrive. If the callbacks run before that, the fields are still null when they are used.
     */
    private void initData () {
        IUserCenter iUserCenter = new IUserCentImp(getActivity(), new UserCenterCallback(getActivity()) {
            @Override
            public void userAccount(List<UserAccount> userAccountList) {
                // Logs every account but displays only those with type code 1000. If several
                // match, the last one's values remain; if none match, the texts keep their
                // previous content.
                for(UserAccount userAccount:userAccountList){
                    Log.i("所有账户",userAccount.toString());
                    if(userAccount.getAccounttype()==1000){
                        Log.i("储值账户",userAccount.toString());
                        tv_accountbalance.setText(userAccount.getAccountbalance() + "");
                        tv_availableamount.setText("可用余额：￥" + userAccount.getAvailableamount());
                    }
                }
            }

            @Override
            public void queryDeposi(String bigDecimal) {
                // Keeps the base callback's handling before updating the label.
                super.queryDeposi(bigDecimal);
                tv_deposi.setText("保证金：￥" + bigDecimal);
            }
        });
        // Falls back to an empty customer id when none is stored in preferences.
        iUserCenter.getUserList(SPUtils.getString("customerid", ""));
        iUserCenter.querDeposi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_queryaccount:
                startActivity(AccountInfoDealDetails.getIntent(getActivity()));
                break;
            case R.id.tv_add_deposi:
                // Freezes a fixed deposit of 1000; the toast depends only on the ismodif flag.
                iUserCenter = new IUserCentImp(getActivity(), new UserCenterCallback(getActivity()) {
                    @Override
                    public void modifdeposit(boolean ismodif, BigDecimal bigDecimal) {
                        if (ismodif) {
                            ToastUtil.show("冻结保证金成功");
                        } else {
                            ToastUtil.show("冻结保证金失败");
                        }
                        // Reloads balances and deposit whether the change succeeded or not.
                        initData();
                    }
                });
                iUserCenter.modifDeposi(new BigDecimal(1000));
                break;
            case R.id.tv_minusdeposi:
                // Builds a new service instance each time, replacing any earlier one held in the
                // field.
                iUserCenter = new IUserCentImp(getActivity(), new UserCenterCallback(getActivity()) {
                    @Override
                    public void modifdeposit(boolean ismodif, BigDecimal bigDecimal) {
                        if (ismodif) {
                            ToastUtil.show("解冻保证金成功");
                        } else {
                            ToastUtil.show("解冻保证金失败");
                        }
                        initData();
                    }
                });
                // Same flow with an amount of 0, with messages that describe releasing the deposit.
                iUserCenter.modifDeposi(new BigDecimal(0));
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes balances and deposit every time the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
