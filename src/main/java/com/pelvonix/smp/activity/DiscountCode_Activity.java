/*
 * Shows the user's stored recommend code, shares an invitation link built from it, and redeems a
 * typed coupon code. initViews binds the title, the code view and the input, then initData fills
 * them from preferences. The share button opens a share panel whose results go to shareListener;
 * the commit button sends the code through NetApi with CouponCodeCallback while a loading dialog
 * is shown.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.InfoDialog;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 优惠活动界面
 */
public class DiscountCode_Activity extends BaseActivity {
	TextView titleView, couponView;
	EditText codeEdit;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount_code_activity);
		// Created before any click can reach requestCoupon, which shows it.
		loadingDialog = new LoadingDialog(this);
		initViews();
		initData();
	}

	@Override
	public void initViews() {
		findViewById(R.id.im_activity_back).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		findViewById(R.id.tv_show_discountcode_info).setOnClickListener(this);
		findViewById(R.id.iv_share).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_activity_title);
		couponView = (TextView) findView(R.id.conponcode_str);
		codeEdit = (EditText) findViewById(R.id.et_discount_code);
	}

	public void initData() {
		titleView.setText("优惠活动");
		couponView.setText(PrefsUtil.getString("recommendcode", ""));
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.im_activity_back:
			finish();
			break;
		case R.id.iv_share:
			UMImage image = new UMImage(this, R.drawable.ic_share_logo);
			String recommendCode = PrefsUtil.getString("recommendcode", "");
			// The recommend code goes into the code query parameter, so an empty stored code
			// yields a link ending in code=.
			String url = NetConstants.WEB_URL+"/h5SharePage/toShare.do?code=" + recommendCode;
			ShareAction shareAction = new ShareAction(this)
					.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
					.withText("纯电动车 19元/小时 首次出行免费1小时").withMedia(image).withTitle("云途邀您体验新能源智能出行").withTargetUrl(url);
			shareAction.setCallback(shareListener).open();
			break;
		case R.id.tv_commit:
			String couponCode = codeEdit.getText().toString();
			// The empty check uses the untrimmed text; the trimmed code is what gets sent.
			if (TextUtils.isEmpty(couponCode)) {
				ToastUtil.show("请输入优惠码");
			} else {
				requestCoupon(couponCode.trim());
			}
			break;
		case R.id.tv_show_discountcode_info:

			new InfoDialog(this).show("填写您优惠码的新用户可以获得￥19的优惠券1张。如果您的朋友完成了一次订单，双方将获得¥19的优惠券各一张。",
					"优惠券将自动存入您的帐户。");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Field initializers run when the activity object is built, so the listener exists before
	 * onCreate and any share click.
	 */
	private UMShareListener shareListener = new ShareResultListener(this);


	private void requestCoupon(String code) {

		loadingDialog.show();
		// Customer id and session key come from preferences and default to empty strings when
		// absent.
		String customerId = PrefsUtil.getString("customerid", "");
		String sessionKey = PrefsUtil.getString("sessionkey", "");
		try {
			// The call is enqueued, so the result arrives later in CouponCodeCallback; exceptions
			// raised while building or enqueuing it are only printed.
			NetApi.getInstanse().getCouponByCode(customerId, sessionKey, code).enqueue(new CouponCodeCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
