/*
 * Lets the user pick an address and hands it back through an EventBus AddressSelectedEvent tagged
 * with the caller's address type, then finishes. An address comes either from a keyword search
 * listed below a header, or from a saved home or company address kept as JSON in the
 * special_address_sp cache. The text watcher and the search listeners call back into searchAddress
 * and suggestAddresses. Editing a saved address opens AddressEditor for a result, and
 * onActivityResult reloads the edited entry.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.PoiInfoAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.fragment.SpecialNormalFragment;
import com.pelvonix.smp.helper.AddressEditor;
import com.pelvonix.smp.lib.map.model.PoiInfoData;
import com.pelvonix.smp.service.eventbus.AddressSelectedEvent;
import com.pelvonix.smp.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */
public class SelectAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	PoiInfoAdapter addressAdapter;
	List<PoiInfoData> poiList;
	@BindView(R.id.et_address)
	EditText etAddress;
	@BindView(R.id.lv_address)
	ListView lvAddress;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	private TextView homeAddressView;
	private TextView companyAddressView;
	private CarControlCommander mapManager;
	BDLocation location;
	private PoiInfoData selectedPoi;// 选中的地址
	private PoiInfoData homeAddress;// 住家地址
	private PoiInfoData companyAddress;// 公司地址
	/**
	 * Request codes that tell onActivityResult which saved address was edited: 1 for home, 2 for
	 * company.
	 */
	private int homeRequestCode = 1;
	private int companyRequestCode = 2;
	/**
	 * Address kind passed in by the caller; it picks the search hint and is copied into every
	 * AddressSelectedEvent.
	 */
	private int addressType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);
		ButterKnife.bind(this);

		// Extras are read before initViews because updateSearchHint depends on addressType.
		readIntentExtras();
		initViews();
		// Runs after initViews, which looks up the header labels these loaders write to.
		loadHomeAddress();
		loadCompanyAddress();
	}

	@Override
	public void initViews() {
		tvCancel.setOnClickListener(this);
		poiList = new ArrayList<PoiInfoData>();
		mapManager = new CarControlCommander(this);
		addressAdapter = new PoiInfoAdapter(this, poiList, R.layout.item_select_address);

		View headView = LayoutInflater.from(this).inflate(R.layout.headview_address, null);
		headView.findViewById(R.id.iv_edit_home).setOnClickListener(this);
		headView.findViewById(R.id.iv_edit_firm).setOnClickListener(this);
		headView.findViewById(R.id.lay_home).setOnClickListener(this);
		headView.findViewById(R.id.lay_firm).setOnClickListener(this);
		homeAddressView = (TextView) headView.findViewById(R.id.tv_address_home);
		companyAddressView = (TextView) headView.findViewById(R.id.tv_address_firm);

		// The header is added before setAdapter and marked not selectable, so it takes list
		// position 0 and shifts every result by one.
		lvAddress.addHeaderView(headView, null, false);
		lvAddress.setAdapter(addressAdapter);
		lvAddress.setOnItemClickListener(this);
		updateSearchHint();

		etAddress.addTextChangedListener(new AddressSearchWatcher(this));
	}

	private void loadHomeAddress() {
		homeAddress = loadSavedAddress("home_addr");
		if (null != homeAddress) {
			homeAddressView.setText(homeAddress.getName());
		}
	}

	private void loadCompanyAddress() {
		companyAddress = loadSavedAddress("company_addr");
		if (null != companyAddress) {
			companyAddressView.setText(companyAddress.getName());
		}
	}

	private void updateSearchHint() {
		if (addressType == SpecialNormalFragment.TYPE_UP_ADDRESS) {
			etAddress.setHint("你从哪儿出发");
		} else {
			etAddress.setHint("你要去哪儿");
		}
	}

	/**
	 * 根据关键字搜索可能的地址
	 * 
	 * @param keyword
	 *            关键字
	 * @param city
	 *            城市名
	 */
	final void searchAddress(String keyword, String city) {
		// Asks the map layer for up to 20 places matching the keyword in the given city;
		// SelectAddressPoiListener receives them.
		mapManager.searchPoi(keyword, city, 20, new SelectAddressPoiListener(this));
	}

	private void readIntentExtras() {
		addressType = getIntent().getExtras().getInt("type");
		location = (BDLocation) getIntent().getExtras().getParcelable("locData");
	}

	/**
	 * 加载本地保存的地址
	 * 
	 * @param key
	 *            地址的缓存键
	 * @return 保存的地址
	 */
	private PoiInfoData loadSavedAddress(String key) {
		// Reads the JSON saved under key and parses it into a PoiInfoData; callers treat null as
		// no saved address, leaving its label unchanged and refusing selection.
		return new Gson().fromJson(CacheManager2.getInstance(this).open("special_address_sp")
				.getString(key, ""), PoiInfoData.class);
	}

	/**
	 * 定位后根据关键字搜索地址
	 * 
	 * @param keyword
	 *            搜索关键字
	 */
	final void suggestAddresses(String keyword) {
		// Locates the device first; the listener carries the keyword so the search can run once a
		// position is known.
		mapManager.requestLocation(new SelectAddressLocationListener(this, keyword));
	}

	@Override
	public void onClick(View v) {
		Bundle data;
		switch (v.getId()) {
		case R.id.tv_cancel:
			SelectAddressActivity.this.finish();
			break;
		case R.id.lay_home:
			if (homeAddress == null) {
				ToastUtil.show("请先编辑地址");
			} else {
				EventBus.getDefault().post(new AddressSelectedEvent(homeAddress, addressType));
				this.finish();
			}
			break;
		case R.id.iv_edit_home:
			// The editor gets type 1 for home (2 for company) and the current location, and
			// returns through onActivityResult with the matching request code.
			data = new Bundle();
			data.putInt("type", 1);
			data.putParcelable("locData", location);
			new AddressEditor().edit(this, data, homeRequestCode);
			break;
		case R.id.lay_firm:
			if (companyAddress == null) {
				ToastUtil.show("请先编辑地址");
			} else {
				EventBus.getDefault().post(new AddressSelectedEvent(companyAddress, addressType));
				this.finish();
			}
			break;
		case R.id.iv_edit_firm:
			data = new Bundle();
			data.putInt("type", 2);
			data.putParcelable("locData", location);
			new AddressEditor().edit(this, data, companyRequestCode);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return reloads the address; a cancelled edit keeps the old one.
		if (requestCode == homeRequestCode && Activity.RESULT_OK == resultCode) {
			loadHomeAddress();
		} else if (requestCode == companyRequestCode && Activity.RESULT_OK == resultCode) {
			loadCompanyAddress();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 选择一个地址
		// Subtracts one for the header row: tapping the first result gives position 1, which reads
		// poiList index 0.
		EventBus.getDefault().post(new AddressSelectedEvent(poiList.get(position - 1), addressType));
		this.finish();
	}
}
