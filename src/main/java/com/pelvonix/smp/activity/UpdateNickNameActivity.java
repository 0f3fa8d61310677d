/*
 * Lets the user change a nickname that arrives in the "nickname" intent extra. onCreate binds the
 * views first and only then fills the edit box. The save menu checks the typed text and passes it
 * to AccountApi.updateUserInfo, with an UpdateNickNameCallback built on this activity, after
 * showing the loading dialog.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;

public class UpdateNickNameActivity extends BaseActivity {
    TextView titleView;
    TextView menuView;
    EditText nickNameEdit;
    LoadingDialog loadingDialog;
    /**
     * Holds the value received from the intent; it is not updated while the user types, because
     * the save handler reads the EditText directly.
     */
    String nickName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick_name);
        initViews();
        // Must follow initViews, because it writes into nickNameEdit, which stays null until
        // initViews assigns it.
        loadNickName();
    }

    private void loadNickName(){
        // getStringExtra returns null when the extra is missing.
        nickName= getIntent().getStringExtra("nickname");
        nickNameEdit.setText(nickName);
    }

    @Override
    public void initViews() {
        titleView= (TextView) findViewById(R.id.tv_activity_title);
        menuView= (TextView) findViewById(R.id.tv_activity_menu);
        nickNameEdit= (EditText) findViewById(R.id.et_nick_name);
        findViewById(R.id.im_activity_back).setOnClickListener(this);
        loadingDialog=new LoadingDialog(this);
        menuView.setOnClickListener(this);

        titleView.setText("昵称");
        menuView.setText("保存");
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.im_activity_back:
                finish();
                break;
            case R.id.tv_activity_menu:
                String nickname=nickNameEdit.getText().toString();
                // The text is not trimmed, so a name made only of spaces passes; length counts
                // UTF-16 chars, so 12 characters is accepted and 13 is rejected.
                if(nickname.equals("")){
                    ToastUtil.show("昵称不能为空");
                }else if(nickname.length()>12){
                    ToastUtil.show("昵称长度不能超过12位字符");
                }else{
                    submitNickName(nickname);
                }
                break;
        }
    }

    private void submitNickName(String nickName){
        // The dialog is shown before the request starts, so it covers the whole round trip.
        loadingDialog.showLoading();
        AccountApi nickNameTask = new AccountApi(this, new UpdateNickNameCallback(this,this));
        // Only the nickname is sent; the other three fields are passed as null.
        nickNameTask.updateUserInfo(nickName, null,null,null);
    }
}
