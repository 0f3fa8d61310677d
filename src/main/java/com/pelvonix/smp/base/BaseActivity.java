/*
 * Base screen that gives subclasses a typed findView, a toast helper and empty setup hooks to
 * override. goHome returns to the home screen class registered through initActivity.
 */
package com.pelvonix.smp.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelvonix.smp.util.ToastUtil;

/**
 * 界面基类：子类在 setContentView 之后自行调用 initView(s)/bindViews/setupViews 等，再调用监听设置
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/** 首页（由 initActivity 登记），goHome 回到它 */
	private static Class<? extends Activity> homeClass;

	/** 登记首页 */
	protected void initActivity(Activity home) {
		// The field is static, so one registration serves every activity and a later call replaces
		// it.
		homeClass = home.getClass();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	/** 回到首页，关闭其上的界面 */
	public void goHome() {
		if (homeClass != null) {
			// CLEAR_TOP with SINGLE_TOP reuses an existing home instance and closes the activities
			// above it.
			startActivity(new Intent(this, homeClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
		// This runs even when no home was registered, so goHome then only closes this screen.
		finish();
	}

	public void showMessage(String msg) {
		ToastUtil.show(msg);
	}

	public void initView() {
	}

	public void initViews() {
	}

	public void bindViews() {
	}

	public void setupViews() {
	}

	public void initListener() {
	}

	public void initListeners() {
	}

	public void bindListeners() {
	}

	public void bindClickListeners() {
	}
}
