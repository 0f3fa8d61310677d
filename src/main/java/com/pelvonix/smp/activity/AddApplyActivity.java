/*
 * Hosts a map view and adds one of two fragments, chosen by the int extra EXTRA_FRAGMENT_TYPE,
 * into R.id.layout_map. The map view is handed to the fragment and gets the activity's lifecycle
 * calls forwarded to it. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. In between, an OffEventCarState whose status is COMPLETE closes it.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.event.OffEventCarState;
import com.pelvonix.smp.fragment.OffCarGetCarFragment;
import com.pelvonix.smp.fragment.OffCarMapFragment;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.model.OfficialCarStatus;

public class AddApplyActivity extends BaseActivity {
	public static final String EXTRA_FRAGMENT_TYPE = "FragmentType";
	private static String TAG = "ApplayAdd_Activity";
	private ImageView backButton;//返回按钮
	private TextView titleView;//标题文本
	private MapView mapView;//地图控件
	
	private int fragmentType;//Fragment类型，传入参数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_apply);
		// Must run before initFragment, because both fragment factories take mapView and would
		// receive null otherwise.
		initViews();
		de.greenrobot.event.EventBus.getDefault().register(this);
		
		Intent intent = getIntent();
		// getExtras() is null when the launching intent carries no extras, so callers must always
		// put EXTRA_FRAGMENT_TYPE.
		fragmentType = intent.getExtras().getInt(EXTRA_FRAGMENT_TYPE);
		
		initFragment();
		initListeners();
		
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView follows the activity's resume, pause and destroy through these forwarded calls.
		mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 根据Fragment类型加载相应Fragment
	 */
	public void initFragment(){
		// Type 1 adds the map fragment, type 2 the get-car fragment; any other value adds nothing
		// and leaves layout_map empty.
		switch (fragmentType) {
		case 1:
			//加载地图Fragment
			addMapFragment();
			break;
		case 2:
			//加载待取车Fragment
			addGetCarFragment();
			break;
		default:
			break;
		}
	}

	@Override
	public void initViews() {

		backButton = (ImageView) findViewById(R.id.im_back);
		mapView = (MapView) findView(R.id.official_car_map);
		titleView = (TextView) findView(R.id.tv_title_conter);
	}
	
	
	/**
	 * 添加地图Frag
	 */
	private void addMapFragment(){
		OffCarMapFragment mapFragment = OffCarMapFragment.newInstance(mapView);
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.add(R.id.layout_map, mapFragment);
		beginTransaction.commit();
	}
	
	/**
	 * 添加待取车Frag
	 */
	private void addGetCarFragment(){
		// Also needs a serializable "APPLY" extra; a missing "APPLY_ID" reads as 0 from getInt.
		OffCarGetCarFragment getCarFragment = OffCarGetCarFragment.newInstance(mapView,(Apply)getIntent().getExtras().getSerializable("APPLY"),getIntent().getExtras().getInt("APPLY_ID"));
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.add(R.id.layout_map, getCarFragment);
		beginTransaction.commit();
	}
	
	@Override
	public void initListeners() {

		super.initListeners();
		backButton.setOnClickListener(this);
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
	 * Let code outside the activity read or change the title shown in the header.
	 */
	public TextView getTitleView() {
		return titleView;
	}
	
	public void setTitleText(String title) {
		titleView.setText(title);
	}
	
	/**
	 * EventBus delivers to onEventMainThread on the main thread, so finish() here runs on the UI
	 * thread.
	 */
	public void onEventMainThread(OffEventCarState event) {
		if (App.DEBUG) {
			Log.e("AddApplyActivity","接收到OffEventCarState事件");
		}

		// Any other status is ignored; getStatus() must not be null or equals throws.
		if (event.getStatus().equals(OfficialCarStatus.COMPLETE)) {
			if (App.DEBUG) {
				Log.e("AddApplyActivity","已还车，关闭当前Activity");
			}
			finish();
		}
	}
}
