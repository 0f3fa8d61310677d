/*
 * Watches the phone number field, and when its whole text equals IS_DEBUG_KEY, shows a
 * DebugDialogFragment. The dialog's listener is a DebugModeSwitchListener built from this panel
 * and the dialog itself.
 */
package com.pelvonix.smp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvonix.smp.view.DebugDialogFragment;

/**
 * 手机号输入框里输入 Login_Activity_V2.IS_DEBUG_KEY ("isdebug") 时打开切换服务器的对话框
 */
class LoginDebugPanel implements TextWatcher {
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
        // The untrimmed text is compared exactly, so surrounding spaces or a different letter case
        // do not match.
        if (Login_Activity_V2.IS_DEBUG_KEY.equals(s.toString())) {
            DebugDialogFragment dialog = new DebugDialogFragment();
            dialog.setListener(new DebugModeSwitchListener(this, dialog));
            dialog.show(loginActivity.getSupportFragmentManager(), Login_Activity_V2.IS_DEBUG_KEY);
        }
    }
}
