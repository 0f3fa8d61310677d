/*
 * Feedback screen: fills the contact phone from saved preferences, and on submit checks that both
 * fields are non-empty, then shows a success toast and closes.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

public class NewIder_Activity extends BaseActivity {
	private EditText et_idear_content;
	private EditText et_user_phonenum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newidear_activity);
		initView();
	}

	@Override
	public void initView() {
		/**
		 * 返回
		 */
		findViewById(R.id.im_back).setOnClickListener(this);
		/**
		 * 提交想法
		 */
		findViewById(R.id.tv_commit_idear).setOnClickListener(this);
		et_idear_content = (EditText) findViewById(R.id.et_idear_content);
		et_user_phonenum = (EditText) findViewById(R.id.et_user_phonenum);
		// Saved phone from SPUtils with an empty default, so the field starts blank when no phone
		// is stored.
		String phone = SPUtils.getString("phone", "");
		et_user_phonenum.setText(phone);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back:
			finish();
			break;
		case R.id.tv_commit_idear:
			// Only emptiness is checked, so whitespace-only input passes and the screen closes.
			if (!et_idear_content.getText().toString().equals("") && !et_user_phonenum.getText().toString().equals("")) {
				ToastUtil.show("提交成功");
				finish();
			} else {
				ToastUtil.show("请输入完整信息");
			}

			break;

		}
	}
}
