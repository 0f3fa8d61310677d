/*
 * Completes the login flow. A successful login posts a LoginEvent, submits the user when the app
 * mode allows it, hides the loading indicator and closes the login screen. A refresh only hides
 * the loading indicator.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;

import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.eventbus.LoginEvent;
import com.pelvonix.smp.service.UserCenterView;

class LoginSuccessCallback extends UserCenterView {

    final Login_Activity_V2 loginActivity;
    /**
     * The name entered for this attempt, handed to submitLogin together with the returned user.
     */
    final String username;

    LoginSuccessCallback(Login_Activity_V2 loginActivity, Activity activity, String username) {
        super(activity);
        this.loginActivity = loginActivity;
        this.username = username;
    }

    @Override
    public void onLoginSuccess(LoginUser user) {
        super.onLoginSuccess(user);
        new LoginEvent().post();
        if (loginActivity.isAppModeAllowed()) loginActivity.submitLogin(username, user);
        loginActivity.loginHelper.dismissLoading();
        // The screen closes whether or not submitLogin ran.
        loginActivity.finish();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loginActivity.loginHelper.dismissLoading();
    }
}
