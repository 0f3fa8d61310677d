/*
 * Lists the vehicles available at one station, whose id comes from the intent. requestCars creates
 * the empty cars list and asks StationBusiness2 for the vehicles, with this activity as the
 * callback. setupViews hands that same list to the adapter. onCarsLoaded then refills it in place
 * and notifies the adapter. Item taps go to OffChangeCarItemClickListener, and the back image
 * closes the screen.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.OfficialCarAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.StationBusiness2;
import com.pelvonix.smp.listener.station.OfficialCarCallback;
import com.pelvonix.smp.model.OfficialCar;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OffChangeCarActivity extends BaseActivity implements OfficialCarCallback {

    StationBusiness2 carRequester;

    @BindView(R.id.im_back)
    ImageView mIvBack;
    @BindView(R.id.lv_car_list)
    ListView mLvCarList;

    /**
     * One list instance is shared with the adapter, so results must be copied into it rather than
     * replacing the field.
     */
    List<OfficialCar> cars;
    OfficialCarAdapter adapter;

    public static final String stationIdKey = "station_id";
    public static final String selectCarKey = "select_car";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_change_car);
        ButterKnife.bind(this);

        requestCars();
        setupViews();
        initListeners();

    }

    private void requestCars() {
        cars = new ArrayList<>();
        // A missing extra yields -1. The user gets a toast and no request is sent, leaving an
        // empty list, but the screen stays open.
        int stationId = getIntent().getIntExtra(stationIdKey, -1);
        if (stationId == -1) {
            ToastUtil.show("站点信息不合法");
            return;
        }

        carRequester = new StationBusiness2();
        // onCarsLoaded uses adapter, which setupViews creates next. The reply must therefore not
        // be delivered before setupViews returns.
        carRequester.getCanUseVehicleList(stationId, this);

    }

    @Override
    public void setupViews() {
        adapter = new OfficialCarAdapter(this, cars, R.layout.item_change_car);
        mLvCarList.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();


        mIvBack.setOnClickListener(this);

        mLvCarList.setOnItemClickListener(new OffChangeCarItemClickListener(this));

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
    public void onCarsLoaded(NetError  error, List<OfficialCar> carList) {
        // A null list is the failure case and the only one where error is read. An empty but
        // non-null list is a valid answer, which refreshes the list and shows a "no vehicles"
        // toast.
        if (carList != null) {
            cars.clear();
            cars.addAll(carList);
            adapter.notifyDataSetChanged();
            if (cars.size() == 0) {
                ToastUtil.show("暂无可用车辆");
            } else if (App.debug) {
                Log.e("OffChangeCarActivity", "mListOffCar size is " + cars.size());
                // Debug builds dump the whole loaded list as JSON to the log.
                Gson gson = new Gson();
                Log.e("OffChangeCarActivity", "mListOffCar is " + gson.toJson(cars));
            }
        } else {
            ToastUtil.show(error.getErrorInfo());
            if (App.debug) {
                Log.e("OffChangeCarActivity", "getCanUseVehicle() return " + error.toString());
            }
        }
    }


}
