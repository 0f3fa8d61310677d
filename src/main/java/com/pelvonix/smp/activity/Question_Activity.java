/*
 * Shows a help menu whose rows each open a web page, built from NetConstants.WEB_URL plus a fixed
 * path and shown under a fixed title, through ActivityNavigator; the back icon finishes the screen
 * and the new-question link opens the question form. onCreate sets the layout before initViews,
 * because the click wiring looks the views up in it.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.service.ActivityNavigator;

public class Question_Activity extends BaseActivity {
	/**
	 * Created in initViews, so it exists before any row can be clicked.
	 */
	private ActivityNavigator helpService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.question_activity);

		initViews();
	}

	@Override
	public void initViews() {
		findViewById(R.id.im_back).setOnClickListener(Question_Activity.this);
		findViewById(R.id.tv_hasnewquestion).setOnClickListener(Question_Activity.this);
		findViewById(R.id.ll_question_order).setOnClickListener(Question_Activity.this);
		findViewById(R.id.ll_question_pay).setOnClickListener(Question_Activity.this);
		findViewById(R.id.ll_question_insurance).setOnClickListener(Question_Activity.this);
		findViewById(R.id.ll_question_member).setOnClickListener(Question_Activity.this);
		findViewById(R.id.ll_question_other).setOnClickListener(Question_Activity.this);
		helpService = new ActivityNavigator();
	}

	@Override
	public void onClick(View v) {
		// Each row maps to one page path; ids without a case are ignored.
		switch (v.getId()) {
		case R.id.im_back:
			Question_Activity.this.finish();
			break;
		case R.id.ll_question_order:
			helpService.openWebView(this, "预定及取车", NetConstants.WEB_URL + "/wap/ydqc.htm");
			break;
		case R.id.ll_question_pay:
			helpService.openWebView(this, "还车及结算", NetConstants.WEB_URL + "/wap/hcjs.htm");
			break;
		case R.id.ll_question_insurance:
			helpService.openWebView(this, "保险服务", NetConstants.WEB_URL + "/wap/bxfw.htm");
			break;
		case R.id.ll_question_member:
			helpService.openWebView(this, "紧急服务", NetConstants.WEB_URL + "/wap/jjfw.htm");
			break;
		case R.id.ll_question_other:
			helpService.openWebView(this, "其他问题", NetConstants.WEB_URL + "/wap/qtyw.htm");
			break;
		case R.id.tv_hasnewquestion:
			// Opens the question form through a fresh navigator rather than helpService.
			new ActivityNavigator().openUpdateQuestion(this);
			break;
		default:
			break;
		}
	}

}
