/*
 * Shows a fixed message saying the user's deposit will arrive within five working days, with that
 * period in a highlight color, and closes when the back button is tapped.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;

public class DepositBackSuccess_Activity extends BaseActivity {
	TextView describeView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.depositbacksuccess_activity);
		initViews();
	}
	@Override
	public void initViews() {
		describeView= (TextView) findView(R.id.depositbacksuccess_describe);
		// Html.fromHtml turns the font tag into a colored span, so only the "5个工作日" part is drawn
		// in the highlight color.
		describeView.setText(Html.fromHtml("您的保证金将于<font color='#fb9b10'>5个工作日</font>内到账，请留意查询。"));
		findViewById(R.id.im_back).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back:
			finish();
			break;

		default:
			break;
		}
	}

}
