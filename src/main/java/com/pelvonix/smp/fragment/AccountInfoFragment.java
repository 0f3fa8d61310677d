/*
 * Shows the logged-in customer's account page and sends each row tap to the matching account
 * screen. Name, level and phone come from SPUtils preferences and are written into the page on
 * resume and whenever the page becomes visible. hassuperpassword asks the server whether the
 * customer has a super password and stores the answer in the "ishassuperpassword" preference. The
 * click handlers read that preference back, so they see whichever answer arrived last. Every row
 * tap first checks the "isLogin" preference, and logging out clears the stored identity and
 * finishes the host activity.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.AccountInfoChangePasswordActivity;
import com.pelvonix.smp.activity.AccountInfoChangeSuperPasswordActivity;
import com.pelvonix.smp.activity.AccountInfoInvoiceActivity;
import com.pelvonix.smp.activity.AccountInfoSuperPasswordActivity;
import com.pelvonix.smp.activity.AccountInfoVehicleinfringeActivity;
import com.pelvonix.smp.activity.CertificationActivity1;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.activity.LoginActivity;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;

import taldabex.widget.messagedialog.MessageDialog;

/**
 * 我的账户信息页面
 */
public class AccountInfoFragment extends BaseFragment implements View.OnClickListener {

    private TextView phone;
    private TextView name;
    private TextView customerlevelname;
    private String customerid;
    private RelativeLayout invoice;
    private RelativeLayout currentaccount;
    private RelativeLayout superpassword;
    private RelativeLayout changepassword;
    private RelativeLayout vehicleinfringe;
    private View view;
    /**
     * Holds the preference read under key "0". The value "0" keeps the current-account row
     * visible.
     */
    private String ischeck;
    private RelativeLayout favorablepowers;
    private RelativeLayout exit;
    /**
     * Local copy of the "ishassuperpassword" preference. It is read again before each use because
     * the async check may have changed the stored value since the last read.
     */
    private boolean ishasSuperPassword;
    /**
     * Header code from the last successful hasSuperPassword response.
     */
    private String headerCode;
    private RelativeLayout iv_accountinfo_certification;
    /**
     * mDialog is the super-password prompt and is rebuilt on each showDialog call. dialog is the
     * logout confirmation and is created once in initView.
     */
    private MessageDialog mDialog;
    private MessageDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hassuperpassword reads this again before every request, so an id stored after this point
        // is still used.
        customerid = SPUtils.getString("customerid", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated tree is cached in the field. When the view is recreated, the same tree is
        // reused, and the request and listener setup are not repeated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_myaccount, container, false);
            hassuperpassword();
            initView();
        }
        // The cached view may still be attached to its previous container. Detaching it here
        // avoids the IllegalStateException Android throws when a view that already has a parent is
        // added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 是否有超级密码
     */
    public void hassuperpassword() {
        customerid = SPUtils.getString("customerid", "");
        // The answer is only written to preferences, not to ishasSuperPassword. A failed request
        // is ignored, so the stored flag keeps its previous value.
        new LoginApi().hasSuperPassword(customerid, new RequestCallBack() {
            @Override
            public void onFailure(HttpException e, String s) {
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo) {

                try {
                    String header = JsonUtil.getHeader((String) responseInfo.result);
                    headerCode = JsonUtil.getHeaderCode(header);
                    LogUtils.i("headerCode:" + headerCode);
                    // "1002" stores false and "1001" stores true; any other code leaves the stored
                    // flag unchanged. For example, "1001" means a later certification tap opens
                    // Empty_Activity instead of the prompt.
                    if (("1002").equals(headerCode)) {
                        SPUtils.putBoolean("ishassuperpassword", false);

                    } else if (("1001").equals(headerCode)) {
                        SPUtils.putBoolean("ishassuperpassword", true);
                    }

                } catch (JSONException e) {
                    // If the response cannot be parsed, the stored flag is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires view to be already inflated; it is called only right after inflation in
     * onCreateView.
     */
    public void initView() {

        iv_accountinfo_certification = ((RelativeLayout) view.findViewById(R.id.iv_accountinfo_certification));
        iv_accountinfo_certification.setOnClickListener(this);

        invoice = ((RelativeLayout) view.findViewById(R.id.rl_myaccount_invoice));
        invoice.setOnClickListener(this);
        currentaccount = ((RelativeLayout) view.findViewById(R.id.rl_myaccount_currentaccount));
        currentaccount.setOnClickListener(this);
        superpassword = ((RelativeLayout) view.findViewById(R.id.rl_myaccount_superpassword));
        superpassword.setOnClickListener(this);
        changepassword = ((RelativeLayout) view.findViewById(R.id.rl_myaccount_changepassword));
        changepassword.setOnClickListener(this);
        vehicleinfringe = ((RelativeLayout) view.findViewById(R.id.tv_myaccount_vehicleinfringe));
        vehicleinfringe.setOnClickListener(this);

        exit = (RelativeLayout) view.findViewById(R.id.exit_login);
        exit.setOnClickListener(this);

        // The logout case in onClick uses this single dialog instance.
        if (getActivity() != null) {
            dialog = new MessageDialog(getActivity());
        }

        // "0" shows the current-account row and any other stored value hides it.
        // setUserVisibleHint, by contrast, hides the row only for "1".
        ischeck = SPUtils.getString("0", "0");
        if ("0".equals(ischeck)) {//未认证
            currentaccount.setVisibility(View.VISIBLE);
        } else { //已认证或提交申请
            currentaccount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This starts a new request, but the read of ishasSuperPassword below runs before that
        // callback can store its answer. It therefore sees the result of an earlier check.
        hassuperpassword();
        boolean isLogin = SPUtils.getBoolean("isLogin", false);
        // When logged out, the three text views keep whatever they last showed.
        if (isLogin) {
            name = ((TextView) view.findViewById(R.id.tv_myaccount_name));
            String string = SPUtils.getString("name", "");
            name.setText(string);

            customerlevelname = ((TextView) view.findViewById(R.id.tv_myaccount_customerlevelname));
            String string1 = SPUtils.getString("customerlevelname", "");
            customerlevelname.setText(string1);

            phone = ((TextView) view.findViewById(R.id.tv_myaccount_phone));
            String string2 = SPUtils.getString("phone", "");
            phone.setText(string2);

            ishasSuperPassword = SPUtils.getBoolean("ishassuperpassword", false);
        }

    }

    @Override
    public void onClick(View view) {
        // Every row is gated on login. A logged-out user gets a toast and LoginActivity whichever
        // row was tapped.
        boolean isLogin = SPUtils.getBoolean("isLogin", false);
        if (isLogin) {
            switch (view.getId()) {

                case R.id.iv_accountinfo_certification:
                    // Without a stored super password the user is prompted to create one.
                    // Otherwise Empty_Activity opens with the extra "from" set to 8.
                    ishasSuperPassword = SPUtils.getBoolean("ishassuperpassword", false);
                    LogUtils.i("ishasSuperPassword:" + ishasSuperPassword);
                    if (!ishasSuperPassword) {
                        showDialog();
                    } else {

                        Intent it = new Intent(getActivity(), Empty_Activity.class);
                        it.putExtra("from", 8);
                        startActivity(it);
                    }

                    break;

                case R.id.rl_myaccount_invoice: //发票
                    startActivity(new Intent(context, AccountInfoInvoiceActivity.class));
                    break;
                case R.id.rl_myaccount_currentaccount: //当前账户

                    startActivity(CertificationActivity1.getIntent(getActivity(), ""));

                    break;
                case R.id.rl_myaccount_superpassword: //超级密码
                    // Opens the change screen when a super password exists, otherwise the screen
                    // for setting one.
                    ishasSuperPassword = SPUtils.getBoolean("ishassuperpassword", false);
                    if (ishasSuperPassword) {
                        startActivity(new Intent(context, AccountInfoChangeSuperPasswordActivity.class));
                    } else {
                        startActivity(new Intent(context, AccountInfoSuperPasswordActivity.class));
                    }

                    break;
                case R.id.rl_myaccount_changepassword:  //修改密码
                    startActivity(AccountInfoChangePasswordActivity.getIntent(getActivity()));
                    break;
                case R.id.tv_myaccount_vehicleinfringe:  //车辆违章
                    startActivity(new Intent(context, AccountInfoVehicleinfringeActivity.class));
                    break;
                case R.id.exit_login:  //退出登录
                    // The OK and cancel listeners are reassigned on the shared dialog at each tap,
                    // replacing the ones set by the previous tap.
                    dialog.setMessage("你确定退出当前账号!");
                    dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears the identity strings, zeroes loginTime and resets isLogin and
                            // the super-password flag. The next login therefore starts without
                            // cached state from this account.
                            SPUtils.putString("customerid", "");
                            SPUtils.putString("customerlevelname", "");
                            SPUtils.putString("phone", "");
                            SPUtils.putString("name", "");

                            long currentTime = System.currentTimeMillis();
                            SPUtils.putLong("loginTime", 0L);
                            SPUtils.putBoolean("isLogin", false);
                            SPUtils.putBoolean("ishassuperpassword", false);
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    });
                    dialog.getOkButton().setText("是");
                    dialog.getCancelButton().setText("否");
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;

            }
        } else {

            ToastUtil.show("您还未登录!");
            Intent it = new Intent(getActivity(), LoginActivity.class);
            startActivity(it);


        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hook can run before onCreateView, so the page is refreshed only when the cached
        // view exists. The request at 282 runs in both cases.
        if (isVisibleToUser) {
            if (view != null) {
                hassuperpassword();
                name = ((TextView) view.findViewById(R.id.tv_myaccount_name));
                String string = SPUtils.getString("name", "");
                name.setText(string);

                customerlevelname = ((TextView) view.findViewById(R.id.tv_myaccount_customerlevelname));
                String string1 = SPUtils.getString("customerlevelname","");
                customerlevelname.setText(string1);

                phone = ((TextView) view.findViewById(R.id.tv_myaccount_phone));
                String string2 = SPUtils.getString("phone","");
                phone.setText(string2);

                ischeck = SPUtils.getString("0", "0");

                boolean isLogin = SPUtils.getBoolean("isLogin", false);
                // A logged-out user is sent to LoginActivity each time this page becomes visible.
                if (!isLogin) {
                    if (getActivity() != null) {
                        Intent it = new Intent(getActivity(), LoginActivity.class);
                        startActivity(it);
                    }
                } else if ("0".equals(ischeck)) {//未认证
                    currentaccount.setVisibility(View.VISIBLE);
                } else { //已认证或提交申请
                    // Only "1" hides the row. Other non-"0" values leave its visibility as it was.
                    if ("1".equals(ischeck)) {
                        currentaccount.setVisibility(View.GONE);
                    }
                }
            }

            hassuperpassword();


        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * 设置超级密码
     */
    public void showDialog() {

        // The cancel button is hidden, so the OK button is the only choice, and it leads to
        // AccountInfoSuperPasswordActivity.
        mDialog = new MessageDialog(getActivity());
        mDialog.setMessage("为了您的账户安全，请先设置超级密码。");
        mDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                startActivity(AccountInfoSuperPasswordActivity.getIntent(getActivity()));
            }
        });
        mDialog.setCancelButtonGone(true);
        mDialog.show();
    }

}
