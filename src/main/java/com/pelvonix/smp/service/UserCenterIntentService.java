/*
 * Launches the user-center screens. Most methods build an explicit Intent for one activity class
 * and start it from the caller's context. Shared state is the single `bundle` field. The chainable
 * `putdata`, `putString` and `putfloat` methods fill it, and the deposit and account-bill
 * launchers copy it into their Intent. Callers must therefore put data before calling those
 * launchers. `startSimpleUseCar` chooses its target screen from a stored preference. The web-view
 * and address-picker launchers start for a result.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelvonix.smp.activity.AboutPD_Activity;
import com.pelvonix.smp.activity.AccountInfoSuperPasswordActivity;
import com.pelvonix.smp.activity.CheckDriving_Activity;
import com.pelvonix.smp.activity.CheckId_Activity;
import com.pelvonix.smp.activity.DepositActivity;
import com.pelvonix.smp.activity.DepositBackSuccess_Activity;
import com.pelvonix.smp.activity.DepositBack_Step1_Activity;
import com.pelvonix.smp.activity.DepositBack_V1;
import com.pelvonix.smp.activity.DepositBillDetail_Activity;
import com.pelvonix.smp.activity.DepositBill_Activity;
import com.pelvonix.smp.activity.DiscountCode_Activity;
import com.pelvonix.smp.activity.Edit_Address_Activity;
import com.pelvonix.smp.activity.Input_money_Activity;
import com.pelvonix.smp.activity.Login_Activity_V2;
import com.pelvonix.smp.activity.NewIder_Activity;
import com.pelvonix.smp.activity.PayDepositActivity;
import com.pelvonix.smp.activity.Question_Activity;
import com.pelvonix.smp.activity.Regst_Activity;
import com.pelvonix.smp.activity.SelectAddress_Activity;
import com.pelvonix.smp.activity.SettingAddreadd_activity;
import com.pelvonix.smp.activity.SettingPayWord_Activity;
import com.pelvonix.smp.activity.SettingVehicleType;
import com.pelvonix.smp.activity.SimpleUseCar_Activity;
import com.pelvonix.smp.activity.SystemVersion_Activity;
import com.pelvonix.smp.activity.UpdateQuestion_Activity;
import com.pelvonix.smp.activity.UserAccount_Activity;
import com.pelvonix.smp.activity.UserAccount_SurplusBillDetail_Activity;
import com.pelvonix.smp.activity.UserAccount_SurplusBill_Activity;
import com.pelvonix.smp.activity.UserAccount_Surplus_Activity;
import com.pelvonix.smp.activity.UserInfor_Activity;
import com.pelvonix.smp.activity.UserWayEdit_Activity;
import com.pelvonix.smp.activity.UserWay_Activity;
import com.pelvonix.smp.activity.User_Use_Activity;
import com.pelvonix.smp.activity.WebView_Activity;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.util.SPUtils;

import java.io.Serializable;

public class UserCenterIntentService {
	
	private static final String TAG = "UserCenterIntentService";

	/**
	 * One Bundle per instance, filled by the put methods and copied by the deposit and bill
	 * launchers. Nothing here clears it, so keys set for one launch are still sent by later
	 * launches from the same instance. Putting an existing key replaces its old value.
	 */
	Bundle bundle=new Bundle();
	/**
	 * The Context overloads set no FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity.
	 * Android can refuse an activity start from a non-activity context that lacks that flag.
	 */
	public void startLogin(Context mContext){
		mContext.startActivity(new Intent(mContext,Login_Activity_V2.class));
	}

	public void startUseraccount(Context mContext){
		mContext.startActivity(new Intent(mContext,UserAccount_Activity.class));
	}
	public void startccountFraget(Context mContext){
		mContext.startActivity(new Intent(mContext,UserAccount_Surplus_Activity.class));
	}
	public void startpaypassword(Context mContext){
		mContext.startActivity(new Intent(mContext,SettingPayWord_Activity.class));
	}
	public void startmodifipaypassword(Context mContext){
		mContext.startActivity(new Intent(mContext,AccountInfoSuperPasswordActivity.class));
	}
	public void startRegistActivity(Context mContext){
		mContext.startActivity(new Intent(mContext,Regst_Activity.class));
	}
	public void startQuestActivity(Context mContext){
		mContext.startActivity(new Intent(mContext,Question_Activity.class));
	}
	public void startUserInfo_Activity(Context mContext){
		mContext.startActivity(new Intent(mContext,UserInfor_Activity.class));
	}

	public void startCheckId(Context mContext){
		mContext.startActivity(new Intent(mContext,CheckId_Activity.class));
	}

	public void startCheckDriving(Context mContext){
		mContext.startActivity(new Intent(mContext,CheckDriving_Activity.class));
	}

	public void startUser_user_Activity(Context mContext){
		mContext.startActivity(new Intent(mContext,User_Use_Activity.class));
	}
	public void startSetting_Address_Activity(Context mContext){
		mContext.startActivity(new Intent(mContext,SettingAddreadd_activity.class));
	}
	
	/**
	 * `requesCode` comes back unchanged to the caller's `onActivityResult`, which is how the
	 * caller recognises the picked address.
	 */
	public void startSeleted_Address_Activity(Activity mContext,int requesCode){
		mContext.startActivityForResult(new Intent(mContext,SelectAddress_Activity.class), requesCode);
	}
	
	/**
	 * The request code is fixed at 1000 for every page, so the caller's `onActivityResult` cannot
	 * tell which url was opened from the code alone. Title and url travel as the TITLE and
	 * CONTENT_URL extras.
	 */
	public void startWebView_Activity(Activity mContext,String title,String url){
		Log.d(TAG, "load url:" + url);
		Intent intent = new Intent(mContext, WebView_Activity.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("CONTENT_URL", url);
		mContext.startActivityForResult(intent,1000);

	}
	
	public void startAboutPD_Activity(Activity mContext){
		mContext.startActivity(new Intent(mContext, AboutPD_Activity.class));
	}
	
	public void startVersion_Activity(Activity mContext){
		mContext.startActivity(new Intent(mContext,SystemVersion_Activity.class));
	}
	public void startSettingVehicleType(Activity mContext){
		mContext.startActivity(new Intent(mContext, SettingVehicleType.class));
	}

	public void startUpdateQestion(Activity mContext){
		mContext.startActivity(new Intent(mContext,UpdateQuestion_Activity.class));
	}
	
	/**
	 * `putExtras` copies the bundle's current entries into the Intent. Puts made after this call
	 * do not reach this launch.
	 */
	public void startDepositActivity(Activity mContext) {
		Intent intent=new Intent(mContext,DepositActivity.class);
		intent.putExtras(this.bundle);
		mContext.startActivity(intent);
	}
	/**
	 * The price bypasses the shared bundle and goes as its own float extra, so earlier put calls
	 * have no effect on this screen.
	 */
	public void startPayDeposiActivity(Activity mContext, float f) {
		Intent intent=new Intent(mContext,PayDepositActivity.class);
		intent.putExtra("PayDeposit_price", f);
		mContext.startActivity(intent);
	}
	public void startUserWayActivity(Activity mContext) {
		mContext.startActivity(new Intent(mContext,UserWay_Activity.class));
		
	}
	public void startUserwayEditActivity(Activity mContext,
			UserwayEntity userwayEntity) {
		Intent intent=new Intent(mContext,UserWayEdit_Activity.class);
		// The entity travels under USERWAYEDIT_DATA, separate from the shared bundle.
		intent.putExtra("USERWAYEDIT_DATA", userwayEntity);
		mContext.startActivity(intent);
		
	}
	public void startSimpleUseCar(Activity mContext) {
		// An empty string means no stored user-way entry. With nothing saved the user is sent to
		// the user-way screen first. With, say, a saved JSON-like string, that raw string is
		// passed unparsed as the SimpleUseData extra.
		String entityuser = SPUtils.getString("user_way_entity","");
		if (entityuser.equals("")) {

			startUserWayActivity(mContext);
		}else {
			
			Intent intent=new Intent(mContext,SimpleUseCar_Activity.class);
			intent.putExtra("SimpleUseData", entityuser);
			mContext.startActivity(intent);
			
		}
		
	}
	public void startInpuMoneyActivity(Activity mContext) {
		mContext
				.startActivity(new Intent(mContext, Input_money_Activity.class));
		
	}
	public void startNewIdearActivity(Activity mContext) {
		mContext.startActivity(new Intent(mContext, NewIder_Activity.class));
		
	}
	public void startEditeAddressActivity(Activity mContext) {
		mContext.startActivity(new Intent(mContext, Edit_Address_Activity.class));
	}
	public void startDiscountCodeActivity(Activity mContext) {
		mContext.startActivity(new Intent(mContext, DiscountCode_Activity.class));
		
	}
	public void startDepositBack_step1(Activity mContext) {
		Intent intent=new Intent(mContext, DepositBack_Step1_Activity.class);
		intent.putExtras(this.bundle);
		mContext.startActivity(intent);
	}
	public void startDepositBack(Activity mContext) {
		Intent intent=new Intent(mContext, DepositBack_V1.class);
		intent.putExtras(this.bundle);
		mContext.startActivity(intent);
		// The caller is finished right after the start, so pressing back on the new screen skips
		// the screen that launched it.
		mContext.finish();
	}
	public void startDepositBackSuccess(Activity mContext) {
		Intent intent=new Intent(mContext, DepositBackSuccess_Activity.class);
		intent.putExtras(this.bundle);
		mContext.startActivity(intent);
		
	}
	public void startDepositBill(Activity mContext) {
		Intent intent=new Intent(mContext, DepositBill_Activity.class);
		intent.putExtras(this.bundle);
		mContext.startActivity(intent);
	}
	public void startDepositBillDetail(Activity mContext) {
		Intent intent=new Intent(mContext, DepositBillDetail_Activity.class);
		intent.putExtras(this.bundle);
		mContext.startActivity(intent);
	}
	public void startAccountSurplusBill(Activity mContext) {
		Intent intent=new Intent(mContext, UserAccount_SurplusBill_Activity.class);
		intent.putExtras(this.bundle);
		mContext.startActivity(intent);
		
	}
	public void startAccountSurplusBillDetail(Activity mContext) {
		Intent intent=new Intent(mContext, UserAccount_SurplusBillDetail_Activity.class);
		intent.putExtras(this.bundle);
		mContext.startActivity(intent);
	}
	
	/**
	 * 传递数据
	 */
	public UserCenterIntentService putdata(String string, Serializable serializable) {
		// Returns `this` so calls chain, as in `putdata("k", obj).startDepositBill(act)`. The
		// value is only read once a bundle-copying launcher runs.
		this.bundle.putSerializable(string, serializable);
		return this;
	}
	/**
	 * 传递数据
	 */
	public UserCenterIntentService putString(String string, String serializable) {
		this.bundle.putString(string, serializable);
		return this;
	}
	/**
	 * Works like the other put methods: the float waits in the shared bundle until a launcher
	 * copies it, and a repeated key overwrites it.
	 */
	public UserCenterIntentService putfloat(String string, float serializable) {
		this.bundle.putFloat(string, serializable);
		return this;
	}
	
	
}
