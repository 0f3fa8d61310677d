/*
 * Shows the final certification screen and, when its views are set up, records the certification
 * flag under key "0", which the home screen's account drawer reads. Its title bar offers back,
 * which closes this screen, and home, which opens MainActivity on top of it.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.util.SPUtils;

public class CertificationActivity4 extends BaseActivity implements View.OnClickListener{
	private TextView goback;
	private ImageView home;

	public static Intent getIntent(Context context) {
		return new Intent(context, CertificationActivity4.class);
	}

	@Override
	public void initView() {
		//实名认证状态标志，MainActivity 中读取
		SPUtils.putString("0", "1");
		goback = (TextView) findViewById(R.id.tv_title_gack);
		goback.setOnClickListener(this);
		home = (ImageView) findViewById(R.id.iv_title_home);
		home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_gack:
			this.finish();
			break;
		case R.id.iv_title_home:
			this.startActivity(MainActivity.getIntent(this));
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification4);
		
		initView();
	}

}
