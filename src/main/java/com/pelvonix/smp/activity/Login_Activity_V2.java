/*
 * Signs a user in with a phone number and an SMS check code. Tapping the code button checks the
 * phone format, locks the button and sends the code request. A CountdownHandler handed to
 * LoginCodeCallback drives the resend countdown through the shared count field. Tapping login
 * validates both fields, shows the loading dialog and calls AccountApi.login with the last known
 * position. That position is kept in location and locationCode, which start as placeholders and
 * are given to BaiduLocationListener through this activity. LoginSuccessCallback gets the phone
 * number, and submitLogin passes the returned user fields to CustomerBusiness.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.business.CustomerBusiness;
import com.pelvonix.smp.cache.databases.CacheDatabase;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.EmailValidator;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;

public class Login_Activity_V2 extends BaseActivity {


    public static final String IS_DEBUG_KEY = "isdebug";
   
    /**
     * Seconds left before a new code may be requested. CountdownHandler counts it down, and every
     * code request resets it to 60.
     */
    private int count =30;


    CarControlCommander locationHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_v2);
        locationHelper  = new CarControlCommander(this);
        // -1 marks an unknown position. onClick sends any negative coordinate as an empty string,
        // and locationCode starts empty until something sets it.
        location = new LatLngData();
        location.setLatitude(-1.0);
        location.setLongitude(-1.0);
        locationCode = "";
        locationHelper.setListener(new BaiduLocationListener(this));
        initView();
    }

    EditText editTextPassword;

    EditText editTextPhoneNum;
    private TextView agreeuserinf;

    @Override
    public void initView() {


        editTextPhoneNum = (EditText) findViewById(R.id.et_phone_num);

        // LoginDebugPanel is attached as a watcher on every edit of the phone field.
        editTextPhoneNum.addTextChangedListener(new LoginDebugPanel(this));

        editTextPassword = (EditText) findViewById(R.id.et_password);

        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);

        button = (TextView) findViewById(R.id.getcheckcode);
       findViewById(R.id.getcheckcode).setOnClickListener(this);


        loginHelper = new LoadingDialog(this);

        agreeuserinf = (TextView) findViewById(R.id.agreeuserinf);
        agreeuserinf.setOnClickListener(this);

        agreeuserinf.setText(Html.fromHtml("<font color='#a2a2a2'>点击确定按钮，即表示您已同意</font><font color='#f3b14f'>《<u>易行租车用户协议</u>》</font>"));

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:

                String checkCode = editTextPassword.getText().toString();
                String phoneNum = editTextPhoneNum.getText().toString().trim();
                if (!validateInput(phoneNum,checkCode)) {
                    return;
                }

                // LoginSuccessCallback keeps the trimmed phone number so the login result can be
                // tied to this user.
                AccountApi accountApi = new AccountApi(Login_Activity_V2.this, new LoginSuccessCallback(this,this,phoneNum));

                loginHelper.showLoading();
                String latString ="";
                String lngString ="";
                // Any coordinate below zero is sent as an empty string, not only the -1
                // placeholder. For example, latitude 31.2 is sent as "31.2" and -1.0 is sent as
                // "".
                if (location.getLatitude() >= 0)
                {
                     latString = String.valueOf(location.getLatitude());
                }
                if (location.getLongitude() >= 0)
                {
                     lngString = String.valueOf(location.getLongitude());
                }

                // phoneNum was already trimmed. checkCode is trimmed only here, after
                // validateInput saw the untrimmed text.
                accountApi.login(phoneNum.trim(),checkCode.trim(),lngString,latString,locationCode);

                return;

            case R.id.im_back:
                this.finish();
                return;
            case R.id.getcheckcode:
                boolean is_phoneNum = EmailValidator.isValidPhone(editTextPhoneNum.getText().toString());
                if (!is_phoneNum) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
                // The button is locked before the request so repeated taps do not send more codes.
                // It unlocks only when CountdownHandler reaches the end.
                button.setEnabled(false);
                count =60;
                CountdownHandler myHandler = new CountdownHandler();
                button.setText("发送中");
                ToastUtil.show(R.string.already_send_verification_code);
                // No countdown message is posted here. Ticking starts when a message with what ==
                // 1 reaches myHandler, which LoginCodeCallback receives.
                AccountApi accountApi2 = new AccountApi(Login_Activity_V2.this, new LoginCodeCallback(this,this, myHandler));

                accountApi2.sendCheckCode(editTextPhoneNum.getText().toString(), "login");
                return;

            case R.id.agreeuserinf:
                ActivityNavigator navigator = new ActivityNavigator();
                navigator.openWebView(this, "用户协议", NetConstants.WEB_URL + "/wap/yhxy.htm");
                break;

        }

    }


    TextView button;


    LoadingDialog loginHelper;

    /**
     * Passes the phone number and the LoginUser fields to CustomerBusiness.registCustomer2. The
     * outcome is reported to LoginSocketCallback, which holds this activity.
     */
    void submitLogin(String phoneNum, LoginUser loginUser) {

        CustomerBusiness customerBusiness = new CustomerBusiness();
        customerBusiness.registCustomer2(phoneNum,loginUser.getCustomerid(),loginUser.getCustomerlevelname(),loginUser.getIscheck(),loginUser.getName(),loginUser.getSessionkey(),
                loginUser.getNickname(),loginUser.getRecommendcode(),new LoginSocketCallback(this));
    }



    LatLngData location;
    String locationCode;
    /**
     * Returns true only for app mode "3". Modes "1", "2", null and any other value give false.
     */
    final boolean isAppModeAllowed() {
        String appMode = App.getInstance().getAppConfig().getAppMode();

        if ("1".equals(appMode))
        {
            return false;
        }if ("2".equals(appMode))
        {
          return false;

        }if ("3".equals(appMode))
        {
            return true;
        }


        return false;

    }


    /**
     * The phone must pass EmailValidator.isValidPhone. The code only has to be non-empty. Each
     * failure shows its own toast and returns false.
     */
    private boolean validateInput(String phoneNum, String checkCode)
    {

        boolean is_phoneNum = EmailValidator.isValidPhone(phoneNum);
        if (!is_phoneNum) {
            ToastUtil.show("请输入正确的手机号");
        }
        else {
            if (TextUtils.isEmpty(checkCode)) {
                ToastUtil.show("请输入正确的验证码");
            }
            else {
                return true;
            }

        }

        return false;


    }

    /**
     * Opens CacheDatabase on this activity and clears it.
     */
    final void clearCacheDatabase() {
        CacheDatabase cacheDatabase = new CacheDatabase(this);
        cacheDatabase.clear();
    }



    private TextView subtitleView;
    /**
     * Each handled message lowers count by one. While the previous value was above zero, a message
     * with what == 1 shows the remaining seconds and schedules itself again one second later. When
     * the previous value is 0 the button is re-enabled. Starting at count 2, the first tick shows
     * 1, the next shows 0, and the third re-enables the button and leaves count at -1.
     */
    public class CountdownHandler extends Handler
    {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // count is decremented for every message that reaches this handler, whatever its what
            // value.
            if (count-- > 0) {
                if (msg.what == 1) {
                    button.setText(count + "秒后重发");
                    button.setTextColor(getResources().getColor(R.color.gray_str));

                    sendEmptyMessageDelayed(1, 1000);
                }
            } else {
                button.setEnabled(true);
                button.setText("重新获取");
                button.setTextColor(getResources().getColor(R.color.apptextnormolcolor));

                // Removes any pending tick so the finished countdown cannot restart itself.
                removeMessages(1);


            }
        }

    }



}
