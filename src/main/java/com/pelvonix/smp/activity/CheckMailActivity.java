/*
 * Final step of the certification flow: the user gives an email address, and the app then submits
 * the certification using data earlier steps left in the "check_path" cache (card image URLs,
 * driver URL, name and card number). The email field is prefilled from the "userInfo" JSON in
 * preferences. On commit the email is validated, the button is disabled and the loader is shown,
 * the cached values are loaded, and AccountApi.certify is called with CheckMailCallback as its
 * callback. sendMailCode sends the email through updateUserInfo with CheckMailSubmitCallback and
 * is not called within this class.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.EmailValidator;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

public class CheckMailActivity extends BaseActivity {

    EditText   mailEdit;
    TextView  commitButton;
    TextView titleText;

    taldabex.sdk.loading.LoadingDialog loader;
    private String idUpUrl;
    private String idDownUrl;
    private String driverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_mail);
        initViews();
        loadUserInfo();
        loader = new taldabex.sdk.loading.LoadingDialog(this);
    }

    @Override
    public void initViews() {
        titleText = (TextView) findViewById(R.id.tv_activity_title);

        findViewById(R.id.im_activity_back).setOnClickListener(this);
        mailEdit = (EditText) findViewById(R.id.et_mail);
        findViewById(R.id.tv_previous).setOnClickListener(this);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        titleText.setText("邮箱认证");

        // attentionText is a field declared further down in the class; it still has to be assigned
        // here before setText is called.
        attentionText = (TextView) findViewById(R.id.tv_attention);
        attentionText.setText(Html.fromHtml("注：邮箱用于接收您的账单和租车押金提现记录等，建议填写您的 <font color='#f3b14f' >常用邮箱</font>。"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_activity_back:
                finish();
                break;
            // Going back to the previous step only finishes this screen and keeps nothing that was
            // typed.
            case R.id.tv_previous:
                finish();
                break;
            case R.id.tv_commit:
                if (validateMail()) {
                    // Disabling the button before the request blocks a second submit; this class
                    // never enables it again.
                    commitButton.setEnabled(false);
                    loader.show();
                    // Must run before submitCertification, because certify reads the fields this
                    // method fills in.
                    loadSavedPaths();
                    submitCertification();
                }
                break;
            default:
                break;
        }
    }

    TextView attentionText;
    private String userName;
    private String userCardId;

    private void loadUserInfo() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String userInfoJson = PrefsUtil.getString("userInfo", "");
        // With no saved user info the field keeps whatever the layout gives it; with saved info
        // but no email it is cleared.
        if (!TextUtils.isEmpty(userInfoJson)) {
            Userinfo userinfo = gson.fromJson(userInfoJson, Userinfo.class);
            if (userinfo != null && !TextUtils.isEmpty(userinfo.getMail())) {
                mailEdit.setText(userinfo.getMail());
            } else {
                mailEdit.setText("");
            }
        }
    }

    private boolean validateMail() {
        String mail = mailEdit.getText().toString().trim();
        // A blank address and a badly formed one show the same toast.
        if (TextUtils.isEmpty(mail)) {
            ToastUtil.show("请输入正确的邮箱地址");
            return false;
        } else if (!EmailValidator.isValidEmail(mail)) {
            ToastUtil.show("请输入正确的邮箱地址");
            return false;
        } else {
            return true;
        }
    }

    private void loadSavedPaths() {
        // Each key defaults to "", so a missing step sends an empty value instead of failing here;
        // "user_name" and "user_cardid" are written by CheckId_Activity.
        driverUrl = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("driver_url", "");
        userName = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("user_name", "");
        userCardId = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("user_cardid", "");

        idUpUrl = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("id_up_url", "");
        idDownUrl = com.pelvonix.smp.cache.CacheManager2.getInstance(this).open("check_path").getString("id_down_url", "");
    }

    private void submitCertification() {
        new AccountApi(this, new CheckMailCallback(this, this)).certify(idUpUrl, idDownUrl, driverUrl, userName, userCardId, null);
    }

    final void sendMailCode() {

        // Passes the raw field text, not the trimmed value that validateMail checked.
        new com.pelvonix.smp.service.order.AccountApi(this, new CheckMailSubmitCallback(this, this)).updateUserInfo(null, null, null, mailEdit.getText().toString());
    }
}
