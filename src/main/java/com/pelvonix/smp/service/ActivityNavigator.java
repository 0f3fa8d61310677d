/*
 * Starts the app's screens, each method building an explicit Intent for one activity class from
 * the given Context or Activity. One shared Bundle is filled through the chainable put methods. It
 * is attached to the intents for the deposit, deposit-back, deposit-bill, surplus-bill and address
 * screens. The other methods pass no extras or only their own. Callers add extras first and then
 * call the open method, because the bundle is read when the intent is built. Two screens are
 * started for a result: the web view with request code 1000 and the address editor with request
 * code 1.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.activity.AboutPD_Activity;
import com.pelvonix.smp.activity.CheckDriving_Activity;
import com.pelvonix.smp.activity.CheckId_Activity;
import com.pelvonix.smp.activity.DepositActivity;
import com.pelvonix.smp.activity.DepositBackSuccess_Activity;
import com.pelvonix.smp.activity.DepositBack_V1;
import com.pelvonix.smp.activity.DepositBillDetail_Activity;
import com.pelvonix.smp.activity.DepositBill_Activity;
import com.pelvonix.smp.activity.DiscountCode_Activity;
import com.pelvonix.smp.activity.Edit_Address_Activity;
import com.pelvonix.smp.activity.Input_money_Activity;
import com.pelvonix.smp.activity.Login_Activity_V2;
import com.pelvonix.smp.activity.PayDepositActivity;
import com.pelvonix.smp.activity.Question_Activity;
import com.pelvonix.smp.activity.SettingPayWord_Activity;
import com.pelvonix.smp.activity.SystemVersion_Activity;
import com.pelvonix.smp.activity.UpdateQuestion_Activity;
import com.pelvonix.smp.activity.UserAccount_Activity;
import com.pelvonix.smp.activity.UserAccount_SurplusBillDetail_Activity;
import com.pelvonix.smp.activity.UserAccount_SurplusBill_Activity;
import com.pelvonix.smp.activity.UserAccount_Surplus_Activity;
import com.pelvonix.smp.activity.UserInfor_Activity;
import com.pelvonix.smp.activity.WebView_Activity;

import java.io.Serializable;

/**
 * 类描述 : PD的路由器
 */
public class ActivityNavigator {

    private final static String TAG="UserCenterIntentService";
    /**
     * Shared by every open method that calls putExtras. Entries added by the put methods stay here
     * for the life of this object, so a later open call on the same instance still carries every
     * key set before it unless that key was written again.
     */
    Bundle extras = new Bundle();

    public void openLogin(Context context) {
        context.startActivity(new Intent(context, Login_Activity_V2.class));
    }

    public void openAccount(Context context){
        context.startActivity(new Intent(context, UserAccount_Activity.class));
    }
    public void openSurplus(Context context){
        context.startActivity(new Intent(context, UserAccount_Surplus_Activity.class));
    }
    public void openPayPassword(Context context){
        context.startActivity(new Intent(context, SettingPayWord_Activity.class));
    }
    public void openQuestion(Context context){
        context.startActivity(new Intent(context, Question_Activity.class));
    }
    public void openUserInfo(Context context){
        context.startActivity(new Intent(context, UserInfor_Activity.class));
    }
    public void openCheckId(Context context){
        context.startActivity(new Intent(context, CheckId_Activity.class));
    }
    public void openCheckDriving(Context context){
        context.startActivity(new Intent(context, CheckDriving_Activity.class));
    }
    /**
     * Passes the title and address under TITLE and CONTENT_URL, and starts for result with request
     * code 1000, which the caller's onActivityResult receives. The address is logged only when
     * App.debug is set. A failure to start is printed instead of being thrown to the caller.
     */
    public void openWebView(Activity activity,String title ,String url){
        if (App.debug)
            Log.e(TAG, "load url:" + url);
        Intent i=new Intent(activity, WebView_Activity.class);
        i.putExtra("TITLE", title);
        i.putExtra("CONTENT_URL", url);

        try {
            activity.startActivityForResult(i, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void openAboutPD(Activity activity){
        activity.startActivity(new Intent(activity, AboutPD_Activity.class));
    }
    public void openSystemVersion(Activity activity){
        activity.startActivity(new Intent(activity, SystemVersion_Activity.class));
    }
    public void openUpdateQuestion(Activity activity){
        activity.startActivity(new Intent(activity, UpdateQuestion_Activity.class));
    }
    /**
     * Carries whatever the put methods have stored in the shared bundle so far.
     */
    public void openDeposit(Activity activity){
        Intent intent = new Intent(activity, DepositActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
    /**
     * Sends only the given string under the key PayDeposit_price. The shared bundle is not
     * attached here.
     */
    public void openPayDeposit(Activity activity,String name){
        Intent intent = new Intent(activity, PayDepositActivity.class);
        intent.putExtra("PayDeposit_price", name);
        activity.startActivity(intent);
    }
    public void openInputMoney(Activity activity){
        activity.startActivity(new Intent(activity, Input_money_Activity.class));
    }
    /**
     * Starts for result with request code 1 and carries the shared bundle, so the caller matches 1
     * in onActivityResult.
     */
    public void openEditAddress(Activity activity) {
        Intent intent = new Intent(activity, Edit_Address_Activity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 1);
    }
    public void openDiscountCode(Activity activity){
        activity.startActivity(new Intent(activity, DiscountCode_Activity.class));
    }

    /**
     * Finishes the calling activity right after starting the next screen, so that screen replaces
     * it on the back stack.
     */
    public void openDepositBack(Activity activity){
        Intent intent = new Intent(activity, DepositBack_V1.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
        activity.finish();
    }
    public void openDepositBackSuccess(Activity activity){
        Intent intent = new Intent(activity, DepositBackSuccess_Activity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public void openDepositBill(Activity activity){
        Intent intent = new Intent(activity, DepositBill_Activity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
    public void openDepositBillDetail(Activity activity){
        Intent intent = new Intent(activity, DepositBillDetail_Activity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public void openSurplusBill(Activity activity){
        Intent intent=new Intent(activity, UserAccount_SurplusBill_Activity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public void openSurplusBillDetail(Activity activity){
        Intent intent=new Intent(activity, UserAccount_SurplusBillDetail_Activity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);

    }

    /**
     * Returns this so several puts can be chained before an open call, for example
     * putStringExtra(k, v).putFloatExtra(f, 2.5f). A key written twice keeps the later value.
     */
    public ActivityNavigator putSerializableExtra(String key, Serializable serializable) {
        extras.putSerializable(key, serializable);
        return this;
    }

    /**
     * Chains like putSerializableExtra and writes into the same shared bundle.
     */
    public ActivityNavigator putStringExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public ActivityNavigator putFloatExtra(String key, float value) {
        extras.putFloat(key, value);
        return this;
    }

}
