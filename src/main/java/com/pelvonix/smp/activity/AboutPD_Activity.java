/*
 * Shows an about screen whose rows open web pages, a version screen or the phone dialer. initViews
 * routes every row and the back button to onClick, which switches on the clicked view's id.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.service.ActivityNavigator;

public class AboutPD_Activity extends BaseActivity {

	private ActivityNavigator aboutService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_pd_activity);
		initViews();
	}

	@Override
	public void initViews() {

		findViewById(R.id.ll_about_aboutpd).setOnClickListener(this);
		findViewById(R.id.ll_about_protocol).setOnClickListener(this);
		findViewById(R.id.ll_about_clause).setOnClickListener(this);
		findViewById(R.id.ll_about_call).setOnClickListener(this);
		findViewById(R.id.ll_about_version).setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);
		aboutService = new ActivityNavigator();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back:
			finish();
			break;
		// Each web row appends a fixed page path to NetConstants.WEB_URL and passes the page title
		// to the navigator.
		case R.id.ll_about_aboutpd:
			aboutService.openWebView(this, "示例出行简介", NetConstants.WEB_URL+"/wap/pdjj.htm");
			break;
		case R.id.ll_about_protocol:
			aboutService.openWebView(this, "用户协议", NetConstants.WEB_URL+"/wap/yhxy.htm");
			break;
		case R.id.ll_about_clause:
			aboutService.openWebView(this, "隐私条款", NetConstants.WEB_URL+"/wap/ysxy.htm");
			break;
		case R.id.ll_about_version:
			aboutService.openSystemVersion(this);
			break;
		case R.id.ll_about_call:
			// ACTION_DIAL only opens the dialer with the number from R.string.service_call filled
			// in; the user still has to place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse(getString(R.string.service_call));
			intent.setData(data);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
