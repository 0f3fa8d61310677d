/*
 * Tracks whether the activity is showing: the flag turns true in onResume and stays true until
 * onStop, and isShow reports it.
 */
package com.pelvonix.smp.activity.baseactivity;

import android.view.View;

public class BaseActivity extends EventBusActivity {

	//提供当前Activity是否显示

	boolean isVisibile=false;
	public  <T extends View> T findViewByid(int resId) {
		return (T) findViewById(resId);
	}
	@Override
	protected void onResume() {
		super.onResume();
		isVisibile=true;

	}
 public boolean isShow() {
	 return isVisibile;
 }
	@Override
	protected void onStop() {
		super.onStop();
		isVisibile=false;
	}




}
