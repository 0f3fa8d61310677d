package com.pelvonix.smp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvonix.smp.App;
import com.pelvonix.smp.view.DebugDialogFragment;

/**
 * 调试版本中在手机号输入框输入 DEBUG_CODE 时打开切换服务器的对话框
 */
class LoginDebugPanel implements TextWatcher {
    static final String DEBUG_CODE = "*#*#";
    final Login_Activity_V2 loginActivity;

    LoginDebugPanel(Login_Activity_V2 loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (App.DEBUG && DEBUG_CODE.equals(s.toString())) {
            DebugDialogFragment dialog = new DebugDialogFragment();
            dialog.setListener(new DebugModeSwitchListener(this, dialog));
            dialog.show(loginActivity.getSupportFragmentManager(), "debug");
        }
    }
}
