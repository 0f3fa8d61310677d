/*
 * Shows a titled screen and puts a CarControlFragment into its content frame; the back button
 * finishes it.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.fragment.CarControlFragment;

public class CarControlActivity extends BaseActivity {

	TextView titleView;
	FrameLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carcontrol);
		initViews();

		// After recreation the fragment manager restores the fragment itself, so adding it only on
		// first creation avoids a stacked duplicate.
		if (savedInstanceState == null) {
			addControlFragment();
		}
	}

	@Override
	public void initViews() {
		findViewById(R.id.im_activity_back).setOnClickListener(this);

		titleView = (TextView) findView(R.id.tv_activity_title);
		titleView.setText("车辆控制");
		contentLayout = (FrameLayout) findView(R.id.fl_activity_content);

	}
	
	/**
	 * 加载车辆控制Fragment
	 */
	public void addControlFragment(){
		// The class's simple name is used as tag, so the fragment can later be looked up with
		// findFragmentByTag.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_activity_content, new CarControlFragment(),CarControlFragment.class.getSimpleName()).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_activity_back:
			finish();
			break;
		default:
			break;
		}
	}
}
