/*
 * Lets the user search for a place and save the chosen one as the home or company address. The
 * intent extras give the address type and a location; typing in the address field goes to
 * AddressTextWatcher, and searchPoi runs a city search whose results reach EditAddressPoiListener.
 * Tapping a result stores it as JSON in the "special_address_sp" cache and finishes with
 * RESULT_OK.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.PoiInfoAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.lib.map.LocationHelper;
import com.pelvonix.smp.lib.map.model.PoiInfoData;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    PoiInfoAdapter addressAdapter;
    private LocationHelper poiSearcher;
    /**
     * 1 selects the home address and 2 the company address; any other value gets the company hint
     * and saves nothing.
     */
    private int addressType;

    BDLocation location;
    List<PoiInfoData> poiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Binding must come before initViews, which uses etAddress and lvAddress.
        ButterKnife.bind(this);
        // Read before initViews because the hint depends on addressType.
        readArguments();
        initViews();
    }

    @Override
    public void initViews() {
        // The same list instance is handed to the adapter and indexed in onItemClick, so both see
        // the same results.
        poiList = new ArrayList<>();
        poiSearcher = new LocationHelper(this);

        addressAdapter = new PoiInfoAdapter(this, poiList, R.layout.item_edit_address);
        lvAddress.setAdapter(addressAdapter);
        lvAddress.setOnItemClickListener(this);

        if (addressType == 1) {
            etAddress.setHint(R.string.et_hint_input_home);
        } else {
            etAddress.setHint(R.string.et_hint_input_firm);
        }
        etAddress.addTextChangedListener(new AddressTextWatcher(this));
    }


    private void readArguments() {
        // Assumes the intent carries extras; both values are read without a check.
        addressType = getIntent().getExtras().getInt("type");
        location = getIntent().getExtras().getParcelable("locData");
    }

    /**
     * 按关键字搜索地点
     */
    final void searchPoi(String key, String city) {
        poiSearcher.searchInCity(key, city, 20, new EditAddressPoiListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Gson gson = new Gson();
        String info = gson.toJson(poiList.get(position));
        switch (addressType) {
            case 1:
                saveAddress("home_addr", info);  //家
                break;
            case 2:
                saveAddress("company_addr", info);// 公司
                break;
        }
        // RESULT_OK is returned even when the type matched neither case and nothing was saved.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void saveAddress(String key, String value) {
        CacheManager2.getInstance(this).open("special_address_sp").putString(key, value);
    }

}
