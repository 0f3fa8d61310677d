/*
 * An activity that runs only the base class's onCreate, sets no layout of its own, and binds no
 * views or clicks.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.base.BaseActivity;

public class Coupont_Selecter_Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {

	}

	@Override
	public void onClick(View view) {

	}
}
