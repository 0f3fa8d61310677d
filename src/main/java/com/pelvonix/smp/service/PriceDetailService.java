/*
 * Opens one of two screens. The first is the cost breakdown of an existing order, which is passed
 * under the "data" extra. The second is the booking screen for a station, which is opened after
 * the city name is stored in preferences under "cityname".
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;

import com.pelvonix.smp.activity.OrderExpenDetail_Activity;
import com.pelvonix.smp.activity.OrderSelecterActivity;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.util.PrefsUtil;

/**
 * 价格明细：订单的费用明细，或在站点预订车辆并计算租金
 */
public class PriceDetailService {

    public void showPriceDetail(Activity activity, OrderDetailBody orderDetail) {
        activity.startActivity(new Intent(activity, OrderExpenDetail_Activity.class).putExtra("data", orderDetail));
    }

    /** 在 station 预订，cityName 记为当前城市 */
    public void showPriceDetail(Activity activity, StationInfo station, String cityName) {
        // Written before the activity starts, so the value is already stored when the booking
        // screen comes up.
        PrefsUtil.putString("cityname", cityName);
        activity.startActivity(new Intent(activity, OrderSelecterActivity.class)
                .putExtra(OrderSelecterActivity.STATION_EXTRA_KEY, station));
    }
}
