package com.pelvonix.smp.business;

import android.os.Handler;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.station.OfficialCarCallback;
import com.pelvonix.smp.listener.station.OfficialStationCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.OfficialcarNetApi;
import com.pelvonix.smp.util.ToastUtil;

/**
 * Station and vehicle queries for the current company, plus polling of the station list through a
 * handler built anew at each start.
 */
public class StationBusiness2 extends GlobalData {

    Handler handler;

    public StationBusiness2() {
    }

    /**
     * 获取车站列表2
     *
     * @param companyId 用户companyId
     * @param callback  回调
     */
    public void getStationList(final String companyId, final OfficialStationCallback callback) {
        // Without a listener nothing is requested; debug builds show a toast and release builds
        // return silently.
        if (callback == null) {
            if (App.DEBUG) {
                //如果车站搜索页面没有车站列表回调对象，而使用toast提示
                ToastUtil.show("请先设置控制器");
            }
            return;
        }
        // Any exception while building the request, including a null currentCompany, reaches the
        // listener as code -1 instead of propagating.
        try {
            OfficialcarNetApi.getInstance().getOfficialStation(currentVehicleId, currentCompany.getCompanyId(), companyId).enqueue(new StationListCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onStationsLoaded(new NetError("-1", "加密错误"), null);
        }
    }

    /**
     * 获取车站车辆列表 2
     *
     * @param stationId 车站id
     * @param callback  回调
     */
    public void getCanUseVehicleList(int stationId, final OfficialCarCallback callback) {
        if (callback == null) {
            //如果车站搜索页面没有车站列表回调对象，而使用toast提示
            if (App.DEBUG) {
                ToastUtil.show("请先设置控制器");
            }
            return;
        }
        try {
            OfficialcarNetApi.getInstance().getCanUseVehicle(currentVehicleId, currentCompany.getCompanyId(), stationId).enqueue(new CanUseVehicleCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCarsLoaded(new NetError("-1", "加密错误"), null);
        }
    }

    /**
     * 开始轮询获取车站信息
     *
     * @param companyId      用户 companyId,用在post中
     * @param callback       回调
     * @param intervalMillis 轮询间隔（毫秒）
     */
    public void startStationPolling(String companyId, OfficialStationCallback callback, long intervalMillis) {
        // Each start clears the earlier handler's pending ticks and builds a new handler with this
        // call's companyId, callback and interval, which fires one tick now.
        if (handler != null) {
            handler.removeMessages(1);
        }
        handler = new StationPollHandler(this, companyId, callback, intervalMillis);
        handler.sendEmptyMessage(1);
    }

    /**
     * 停止轮询
     */
    public void stopStationPolling() {
        // Stop is queued as message -1, so a tick already due ahead of it can still run once.
        if (handler != null) {
            handler.sendEmptyMessage(-1);
        }
    }

}
