/*
 * Feedback form that sends a contact phone and a question text through
 * OtherBusiness.applyQuestion2, with this activity as the ApplyQuestionListener. The phone field
 * starts with the "phone" preference, and both call-service controls open the dialer. Submitting
 * needs a valid phone, non-empty content and a stored customer id; otherwise it opens login
 * instead. While a request is pending, the commit button is disabled and the loading dialog is
 * shown, and onSubmitResult undoes both before it reports the outcome.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.OtherBusiness;
import com.pelvonix.smp.listener.other.ApplyQuestionListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.util.EmailValidator;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 反馈意见
 *
 */
public class UpdateQuestion_Activity extends BaseActivity implements ApplyQuestionListener {
	/**
	 * 电话
	 */
	private EditText phoneEdit;
	/**
	 * 反馈内容
	 */
	private EditText contentEdit;
	/**
	 * 提交
	 */
	private TextView commitView;
	LoadingDialog loadingDialog;


	/**
	 * Assigned in onCreate after initViews; initViews only wires listeners, so no submit can reach
	 * this before it exists.
	 */
	OtherBusiness questionSubmitter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_question_activity);
		initViews();

		questionSubmitter=new OtherBusiness();
	}


	@Override
	public void initViews() {
		findViewById(R.id.tv_call_service).setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);
		commitView = (TextView) findViewById(R.id.tv_commit_question);
		commitView.setOnClickListener(this);
		findViewById(R.id.im_call_service).setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.et_question_content);
		// Puts the cursor in the question box so that typing starts there rather than in the
		// prefilled phone field.
		contentEdit.requestFocus();
		phoneEdit = (EditText) findViewById(R.id.et_user_phonenum);


		// The default is an empty string, so the field starts blank when no phone has been stored.
		phoneEdit.setText(PrefsUtil.getString("phone", ""));

		loadingDialog=new LoadingDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_back:
				finish();
				break;
			case R.id.im_call_service:
			case R.id.tv_call_service:
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(getResources().getString(R.string.service_call)));
				startActivity(intent);
				break;
			case R.id.tv_commit_question:
				String phoneNum = phoneEdit.getText().toString().trim();
				String content = contentEdit.getText().toString().trim();
				// Both values were trimmed above, so a phone made only of spaces counts as empty
				// here.
				if (TextUtils.isEmpty(phoneNum) || !EmailValidator.isValidPhone(phoneNum)) {
					ToastUtil.show("请输入正确的联系电话");
					return;
				}
				if (TextUtils.isEmpty(content)) {
					ToastUtil.show("请输入您要咨询的问题");
					return;
				}

				// An empty customer id is treated as not logged in: the login screen opens, and
				// nothing is submitted.
				String customerId = PrefsUtil.getString("customerid", "");
				if(customerId.equals("")){
					new ActivityNavigator().openLogin((Context) this);
					ToastUtil.show("请先登录");
					return;
				}
				// Disabling the button blocks duplicate submissions until onSubmitResult enables
				// it again.
				commitView.setEnabled(false);
				loadingDialog.showLoading();
				// content is already trimmed, so this second trim changes nothing.
				questionSubmitter.applyQuestion2(phoneNum, content.trim(),this);

				break;
			default:
				break;
		}
	}


	@Override
	public void onSubmitResult(NetError error) {
		// Runs for every result, success or not, so the form is usable again after a failure.
		commitView.setEnabled(true);
		loadingDialog.dismissLoading();

		// Success is signalled by the error code string "1000". The server's message is then shown
		// and the screen closes; any other code shows the server's message, or a generic failure
		// text when that message is empty.
		if (String.valueOf(1000).equals(error.getErrorCode())) {
			ToastUtil.show(error.getErrorInfo());
			finish();
		}else{
			if (TextUtils.isEmpty(error.getErrorInfo())) {
				ToastUtil.show("提交失败");
			}else {
				ToastUtil.show(error.getErrorInfo());
			}
		}



	}
}
