/*
 * The password recovery screen. The user first requests an SMS code for a phone number, which
 * starts a sixty-second countdown on the request button, then submits the phone, the new password
 * twice, and the code. A Timer thread posts one message per second to a main-thread Handler that
 * updates the button, and onDestroy stops both so no tick reaches a closed screen. Submission
 * validates each field locally, checks connectivity, and then calls LoginApi. The screen closes
 * only when the response header code is 1000.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.StringUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 找回密码activity
 */
public class GetPasswordActivity extends BaseActivity {

    private EditText getpassword_phone;
    private EditText getpassword_password;
    private EditText getpassword_repassword;
    private EditText getpassword_verificationcode;
    private Button getpassword_submit;
    private TextView password_getverificationcode;

    private TextView tv_title_gack;
    private TextView tv_title_conter;
    private ImageView iv_title_home;

    private String phone;
    private String password;
    private String repassword;
    private String verificationcode;
    private LoadingDialog dialog;


    public static Intent getIntent(Context context, String uid) {
        return new Intent(context, GetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpassword);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Runs on the main thread, where the button can be changed. msg.what carries the seconds left,
     * counting from 60 down to 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what > 0) {
                password_getverificationcode.setText("重新获取(" + msg.what + ")");
            }
            // At zero the countdown ends. The timer is cancelled so no further ticks arrive, and
            // the button becomes tappable again with its normal background.
            if (msg.what == 0) {
                timer.cancel();
                password_getverificationcode.setText("重新获取");
                password_getverificationcode.setClickable(true);
                password_getverificationcode.setBackgroundResource(R.drawable.verificationcode_normal);
            }
        }
    };
    /**
     * A new timer is created on each code request. The button stays unclickable during a
     * countdown, so only one timer runs at a time.
     */
    private Timer timer;

    /**
     * 点击获取验证码
     */
    public void checkcode() {
        // Trimmed here, as in getValue, so the number checked at submit matches this one.
        phone = getpassword_phone.getText().toString().trim();

        // An invalid number shows an error and starts neither the request nor the countdown.
        if (!phoneRegExp(phone)) {
            ToastUtil.show(R.string.phone_err);
        } else {
            LoginApi loginApi = new LoginApi();
            loginApi.checkcode(phone, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    String result = (String) responseInfo.result;
                    LogUtils.i(result);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtils.i(e.getMessage());
                    // The countdown started below keeps running after a failed request, so the
                    // user waits it out before asking again.
                    ToastUtil.show(getResources().getString(R.string.service_err));
                }

                @Override
                public void onStart() {
                    super.onStart();

                }
            });
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                // This counter belongs to the task. The first tick, sent at once, carries 60 and
                // each later tick one less, so the tick carrying 0 arrives 60 seconds after the
                // start.
                int i = 60;

                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = i--;
                    handler.sendMessage(msg);
                }
            };
            timer.schedule(timerTask, 0, 1000);

            // Stays disabled until the handler sees 0, which blocks a second request and a second
            // timer.
            password_getverificationcode.setClickable(false);
            password_getverificationcode.setBackgroundResource(R.drawable.verificationcode_pre);
        }
    }


    /**
     * 点击找回密码
     */
    public void getPassword() {
        // Fields are read fresh on every submit. The checks run in order, and only the first
        // failing one shows a message.
        getValue();
        if (StringUtil.isNull(phone)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (!phoneRegExp(phone)) {
            Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isNull(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!passwordRegExp(password)) {
            ToastUtil.show("密码格式错误，必须包含数字和字符，长度在8位以上。");
        } else if (!password.equals(repassword)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isNull(verificationcode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Connectivity is checked before the loading dialog appears, so an offline tap shows a
            // message with no dialog left to dismiss.
            if (!NetUtil.isConnected(this.getApplication())) {
                ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
                return;
            }
            dialog.show();
            LoginApi loginApi = new LoginApi();
            // repassword is sent as the new password; the equality check above guarantees it
            // matches password.
            loginApi.getPassword(phone, repassword, verificationcode, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    String result = (String) responseInfo.result;
                    // The header code decides the outcome: 1001 and 1002 show their own messages,
                    // 1000 closes the screen, and every branch dismisses the dialog.
                    String ret = JsonUtil.getHeaderErrorCode(result);
                    if ("1001".equals(ret)) {
                        ToastUtil.show("绑定手机号不存在");
                        dialog.dismiss();
                    } else if ("1002".equals(ret)) {
                        ToastUtil.show("短信验证码错误");
                        dialog.dismiss();
                    } else if ("1000".equals(ret)) {
                        dialog.dismiss();
                        finish();
                    } else {
                        // Any other header code shows the server's error info and keeps the
                        // screen open.
                        dialog.dismiss();
                        ToastUtil.show(new BaseService().getEroorinfo(result));
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A transport failure also dismisses the dialog, so the screen is usable
                    // again.
                    dialog.dismiss();
                    ToastUtil.show("服务器请求失败,请稍后在试!");
                }
            });
        }
    }


    /**
     * Only the phone is trimmed. The passwords and code are taken exactly as typed, so any spaces
     * in them are kept.
     */
    public void getValue() {
        phone = getpassword_phone.getText().toString().trim();
        password = getpassword_password.getText().toString();
        repassword = getpassword_repassword.getText().toString();
        verificationcode = getpassword_verificationcode.getText().toString();
    }


    public boolean passwordRegExp(String password) {
        // Needs at least eight non-whitespace characters and rejects a string made only of
        // uppercase letters, only lowercase letters, only digits, or only other symbols. For
        // example, abcdefgh fails and abcd1234 passes.
        String pattern = "^(?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S{8,}";
        Pattern p = Pattern.compile(pattern);
        Matcher match = p.matcher(password);
        return match.matches();
    }

    // 正则表达式验证手机号码
    public boolean phoneRegExp(String phone) {
        // Eleven digits in total: a prefix of 13 plus any digit, 147, 15 plus any digit but 4, or
        // 18 plus 0 or 5 to 9, followed by eight more digits. For example, 13812345678 passes and
        // 15412345678 fails.
        String pattern = "^((13[0-9])|(147)|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        Pattern p = Pattern.compile(pattern);
        Matcher match = p.matcher(phone);
        return match.matches();
    }

    @Override
    public void initView() {
        tv_title_conter = (TextView) findViewById(R.id.tv_title_conter);
        tv_title_conter.setText("找回密码");

        iv_title_home = (ImageView) findViewById(R.id.iv_title_home);
        iv_title_home.setOnClickListener(this);

        tv_title_gack = (TextView) findViewById(R.id.tv_title_gack);
        tv_title_gack.setOnClickListener(this);

        getpassword_phone = (EditText) findViewById(R.id.et_getpassword_phone);
        getpassword_password = (EditText) findViewById(R.id.et_getpassword_password);
        getpassword_repassword = (EditText) findViewById(R.id.et_getpassword_repassword);
        getpassword_verificationcode = (EditText) findViewById(R.id.et_getpassword_verificationcode);
        getpassword_submit = (Button) findViewById(R.id.getpassword_submit);
        getpassword_submit.setOnClickListener(this);

        password_getverificationcode = (TextView) findViewById(R.id.tv_password_getverificationcode);
        password_getverificationcode.setOnClickListener(this);

        // The dialog is created here, before any click can reach getPassword, which shows and
        // dismisses it.
        dialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the title home icon, the title back text, the code request, and submit; initView
        // registers this activity as the listener for each.
        switch (v.getId()) {
            case R.id.iv_title_home:
                goHome();
                break;

            case R.id.tv_title_gack:
                finish();
                break;

            case R.id.tv_password_getverificationcode:
                checkcode();
                break;

            case R.id.getpassword_submit:
                getPassword();
                break;
        }

    }
}
