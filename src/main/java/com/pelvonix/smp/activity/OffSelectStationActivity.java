/*
 * Lets the user pick a station in one city, for either pickup or return. loadParams reads the mode
 * and city code from the intent, starts the station request through StationBusiness2, and creates
 * the list. setupViews sets the title from the mode and gives that list to the adapter.
 * onStationsLoaded refills the list in place. Item taps are handled by
 * OffSelectStationClickListener, and the back image closes the screen.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.OfficialStationAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.StationBusiness2;
import com.pelvonix.smp.listener.station.OfficialStationCallback;
import com.pelvonix.smp.model.OfficialStation;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OffSelectStationActivity extends BaseActivity implements OfficialStationCallback {


    private StationBusiness2 stationRequester;

    private String cityCode;

    OfficialStationAdapter stationAdapter;

    @BindView(R.id.im_back) //返回
            ImageView mIvBack;
    @BindView(R.id.tv_title_conter)
    TextView mTvTitleConter;
    @BindView(R.id.lv_station) //站点集合
            ListView mLvStation;

    public static final String selectModeKey = "select_mode";
    public static final String selectCityCodeKey = "select_city_code";
    public static final String selectStationKey = "select_station";
    private static final String stationListKey = "station_list";

    public static final int MODE_PICKUP = 0;
    public static final int MODE_RETURN = 1;

    /**
     * Defaults to pickup when the caller passes no mode.
     */
    private int mode = MODE_PICKUP;

    List<OfficialStation> stations;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_station);
        ButterKnife.bind(this);


        loadParams();
        setupViews();
        initListeners();
    }

    private void loadParams() {
        mode = getIntent().getIntExtra(selectModeKey, MODE_PICKUP);
        // Null when the extra is missing; it is passed on to the request as is.
        cityCode = getIntent().getStringExtra(selectCityCodeKey);
        stationRequester = new StationBusiness2();
        // The request goes out before the stations list and the adapter exist. onStationsLoaded
        // uses both, so the reply must not arrive until onCreate has finished loadParams and
        // setupViews.
        stationRequester.getStationList(cityCode, this);
        stations = new ArrayList<>();
    }

    @Override
    public void setupViews() {
        // A mode other than the two constants leaves the title at its layout text.
        if (mode == MODE_PICKUP) {
            mTvTitleConter.setText("取车站点");
        } else if (mode == MODE_RETURN) {
            mTvTitleConter.setText("还车站点");
        }
        // The adapter holds the same list instance that onStationsLoaded clears and refills.
        stationAdapter = new OfficialStationAdapter(this, stations, R.layout.item_station);
        mLvStation.setAdapter(stationAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        mIvBack.setOnClickListener(this);
        mLvStation.setOnItemClickListener(new OffSelectStationClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStationsLoaded(NetError  error, List<OfficialStation> stationList) {
        if (stationList != null) {
            stations.clear();
            stations.addAll(stationList);
            // An empty result only shows a toast; the adapter is notified only when at least one
            // station came back.
            if (stations.size() == 0) {
                ToastUtil.show("当前无可用站点");
            } else {
                stationAdapter.notifyDataSetChanged();
                if (App.debug) {
                    Log.e("OffSelectStation", "mListStation is " + new Gson().toJson(stations));
                }
            }

        } else {
            ToastUtil.show(error.getErrorInfo());
            if (App.debug) {
                Log.e("OffSelectStation", "getStation() return " + error.toString());
            }
        }

    }
}
