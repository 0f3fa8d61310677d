/*
 * Shows a read-only detail page for one Apply passed as a serializable extra. onCreate binds views
 * with ButterKnife, then loadApply fills apply before initViews reads it; reversing those two
 * calls would dereference null. initViews turns the numeric business type and status into labels
 * and fills text fields with fallback text. It also reformats three timestamps from second to
 * minute precision.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.util.DateUtil2;

import java.text.ParseException;
import java.util.Date;

public class ApplayDetailActivity extends BaseActivity {
	/**
	 * Key under which the launching intent must put the Apply; it is public and static but not
	 * final.
	 */
	public static String EXTRA_APPLY = "select_apply";

	@BindView(R.id.im_back)
	ImageView mIvBack;
	@BindView(R.id.tv_item_business_type)
	TextView mTvBusinessType;
	@BindView(R.id.tv_item_car_status)
	TextView mTvCarStatus;
	@BindView(R.id.tv_license)
	TextView mTvLicense;
	@BindView(R.id.tv_car_type)
	TextView mTvCarType;
	@BindView(R.id.tv_start_station_name)
	TextView mTvStartStationName;
	@BindView(R.id.tv_start_station_address)
	TextView mTvStartStationAddress;
	@BindView(R.id.tv_end_station_name)
	TextView mTvEndStationName;
	@BindView(R.id.tv_end_station_address)
	TextView mTvEndStationAddress;
	@BindView(R.id.tv_start_time)
	TextView mTvStartTime;
	@BindView(R.id.tv_end_time)
	TextView mTvEndTime;
	@BindView(R.id.tv_apply_remark)
	TextView mTvApplyRemark;
	@BindView(R.id.tv_apply_time)
	TextView mTvApplyTime;

	private Apply apply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applay_detail);
		// The @BindView fields stay null until this call, so it has to come before initViews.
		ButterKnife.bind(this);
		loadApply();
		initViews();
		initListeners();
	}

	public void loadApply() {
		apply = (Apply) getIntent().getSerializableExtra(EXTRA_APPLY);
	}

	@Override
	public void initViews() {
		// 业务类型
		int businessType = apply.getBusinessType();
		// 申请单状态
		int useCarStatus = apply.getUseCarStatus();

		// Any business type other than 1, including unknown codes, gets the same label as 0.
		switch (businessType) {
		case 0:
			// 公务用车
			mTvBusinessType.setText("公务用车");
			break;
		case 1:
			mTvBusinessType.setText("分时租赁");
			break;
		default:
			mTvBusinessType.setText("公务用车");
			break;
		}

		// Codes -1 through 3 have labels, with 2 and 3 both shown as completed; any other code is
		// shown as unknown.
		switch (useCarStatus) {
		case -1:
			mTvCarStatus.setText("待审核");
			break;
		case 0:
			mTvCarStatus.setText("待取车");
			break;
		case 1:
			mTvCarStatus.setText("用车中");
			break;
		case 2:
			mTvCarStatus.setText("已完成");
			break;
		case 3:
			mTvCarStatus.setText("已完成");
			break;
		default:
			mTvCarStatus.setText("未知");
			break;
		}

		mTvLicense.setText(valueOrUnknown(apply.getLicense()));
		mTvCarType.setText(valueOrUnknown(apply.getVehicleType()));
		mTvStartStationName.setText(valueOrUnknown(apply.getGetStationName()));
		// Selecting the TextView lets a marquee ellipsis scroll, if the layout enables one.
		mTvStartStationAddress.setSelected(true);
		mTvStartStationAddress.setText(apply.getGetStationAddress());

		mTvEndStationName.setText(valueOrUnknown(apply.getRetStationName()));
		mTvEndStationAddress.setSelected(true);
		mTvEndStationAddress.setText(valueOrUnknown(apply.getRetStationAddress()));
		Date parseDate;
		try {
			// Parses with seconds and reformats without them, so "yyyy-MM-dd HH:mm:ss" text loses
			// its ":ss" part. If parsing fails, the raw string is shown unchanged.
			parseDate = DateUtil2.parseDate(apply.getExpectStartTime(), "yyyy-MM-dd HH:mm:ss");
			mTvStartTime.setText(DateUtil2.formatDate(parseDate, "yyyy-MM-dd HH:mm"));
		} catch (ParseException e) {
			e.printStackTrace();
			mTvStartTime.setText(apply.getExpectStartTime());
		}
		try {
			parseDate = DateUtil2.parseDate(apply.getExpectEndTime(), "yyyy-MM-dd HH:mm:ss");
			mTvEndTime.setText(DateUtil2.formatDate(parseDate, "yyyy-MM-dd HH:mm"));
		} catch (ParseException e) {
			e.printStackTrace();
			mTvEndTime.setText(apply.getExpectEndTime());
		}

		// An empty or null remark shows a default text instead of a blank field.
		mTvApplyRemark.setText(valueOrDefault(apply.getDescription(), "暂无"));

		try {
			parseDate = DateUtil2.parseDate(apply.getApplyTime(), "yyyy-MM-dd HH:mm:ss");
			mTvApplyTime.setText(DateUtil2.formatDate(parseDate, "yyyy-MM-dd HH:mm"));
		} catch (ParseException e) {
			e.printStackTrace();
			mTvApplyTime.setText(apply.getApplyTime());
		}

	}

	@Override
	public void initListeners() {
		super.initListeners();
		mIvBack.setOnClickListener(this);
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

	/**
	 * TextUtils.isEmpty is true for both null and a zero-length string, so either falls back to
	 * defaultValue.
	 */
	private String valueOrDefault(String s, String defaultValue) {
		return TextUtils.isEmpty(s) ? defaultValue : s;
	}

	private String valueOrUnknown(String s) {
		return TextUtils.isEmpty(s) ? "未知" : s;
	}

}
