/*
 * An activity that inflates the expensesdetail_activity layout as its whole screen, binding no
 * views and handling no clicks here.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;

public class ExpensesDetail_Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expensesdetail_activity);
	}

	@Override
	public void initView() {

	}

	@Override
	public void onClick(View view) {

	}
}
