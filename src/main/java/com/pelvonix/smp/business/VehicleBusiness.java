/*
 * Covers the rental order steps: loading value-added services, vehicle types and cities for a city
 * code, pricing a rental, offering a return-time picker and returning the car. Each network
 * request goes through NetApi with its own callback class, which receives this instance and the
 * caller's listener. Returning the car is split in two steps. confirmReturnCar sends vehicle
 * status, CAN and GPS requests over Bluetooth and shows a confirmation dialog. requestBackCar
 * gathers vehicle and location data and posts the return request behind a loading dialog.
 */
package com.pelvonix.smp.business;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.pickerview.RangeTimePopupWindow;
import com.pelvonix.iov.common.entity.smp.SmpMessageType;
import com.pelvonix.iov.common.entity.smp.enums.EnumSmpMessageType;
import com.pelvonix.smp.cache.CacheManager;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.entity.BluetoothVstatusRequest;
import com.pelvonix.smp.lib.bluttoth.BluetoothService;
import com.pelvonix.smp.lib.map.MapManager;
import com.pelvonix.smp.listener.OrderSelecterView;
import com.pelvonix.smp.listener.order.OrderCancelListener;
import com.pelvonix.smp.mode.IcuInfo;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetvKey;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.view.ConfirmDialog2;

import java.util.Calendar;
import java.util.List;

public class VehicleBusiness extends SessionState {

    /**
     * Defaults to false, so requestBackCar sends a null IcuInfo unless this flag is set elsewhere
     * in the package.
     */
    boolean useCachedIcuInfo;

    /**
     * 获取增值服务列表
     *
     * @param cityCode 城市代码
     * @param listener 请求回调
     */
    public void loadServices(String cityCode, final OrderSelecterView listener) {

        // Unlike calculateRental, the three lookups need no customer id or session key. Results
        // reach the listener through ServicesCallback, VehicleListCallback and CityCodeCallback
        // respectively.
        NetApi.getInstanse().getService(cityCode).enqueue(new ServicesCallback(this, listener));

    }

    /**
     * 获取车型列表信息
     *
     * @param cityCode 城市代码
     * @param listener 请求回调
     */
    public void loadVehicles(String cityCode, final OrderSelecterView listener) {

        NetApi.getInstanse().getVehicles(cityCode).enqueue(new VehicleListCallback(this, listener));
    }

    /**
     * 获取城市列表
     *
     * @param cityCode 城市代码
     * @param listener 回调方法
     */
    public void loadCities(String cityCode, final OrderSelecterView listener) {

        NetApi.getInstanse().getCitys(cityCode).enqueue(new CityCodeCallback(this, listener));

    }

    /**
     * 计算租金
     *
     * @param pickupTime    取车时间
     * @param returnTime    还车时间
     * @param pickupCityId  取车城市id
     * @param returnCityId  还车城市id
     * @param vehicleTypeId 车型id
     * @param taglist       增值服务id的list
     * @param listener      结果处理类
     */
    public void calculateRental(String pickupTime, String returnTime, String pickupCityId, String returnCityId, String vehicleTypeId
            , List<String> taglist, final OrderSelecterView listener) {

        final String cid = getCustomerId();
        final String skey = getSessionKey();
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(skey)) {
            // Without a session the price request is not sent and the listener hears nothing.
            return;
        }
        NetApi.getInstanse()
                .getCalcrental(cid, skey, pickupTime, returnTime, pickupCityId, returnCityId, vehicleTypeId, taglist)
                .enqueue(new CalcRentalCallback(this, listener));
    }

    /**
     * 展示还车时间选择器
     *
     * @param viewAnchor 弹窗菜单依靠的view
     * @param listener   结果回调
     */
    public void showReturnTimePicker(Context context, View viewAnchor, final OrderSelecterView listener) {

        // 获取开始时间
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();

        // The end of the range is 48 hours from now: opened at 10:00 on one day, it ends at 10:00
        // two days later.
        endTime.add(Calendar.HOUR_OF_DAY, 48);
        // Both calendars are read at almost the same instant, so the range starts now.
        RangeTimePopupWindow pickerView = new RangeTimePopupWindow(context, endTime, startTime);
        pickerView.setPicker();
        pickerView.showAtLocation(viewAnchor, Gravity.BOTTOM, 0, 0);
        // The selection listener is attached after the popup is shown; DateSelectListener receives
        // this instance and the caller's listener.
        pickerView.setOnTimeSelectListener(new DateSelectListener(this,listener));
    }

    /**
     * 确认还车
     *
     * @param activity 用来传参的activitycode
     */
    public void confirmReturnCar(final Activity activity, final BluetoothService bluetoothService
            , @NonNull final ResBodyGetvKey vkeyResponse, @NonNull  final String activitycode
            , final OrderCancelListener listener) {
        final String customerId = getCustomerId();
        final String sessionKey = getSessionKey();
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            // Without a session neither the Bluetooth requests nor the dialog happen.
            return;
        }
        // Three requests go out in the order status, CAN, GPS, each carrying the customer id as
        // smpId and the vkey taken from the response.
        if(vkeyResponse != null){
            /**
             * 发送还车确认前，先发送车状态
             */

            BluetoothVstatusRequest vstatusRequ = new BluetoothVstatusRequest(new SmpMessageType
                    (EnumSmpMessageType.VSTATUS_REQ));
            vstatusRequ.smpId = customerId;
            vstatusRequ.vkey = vkeyResponse.getVkey().getVkey();

            bluetoothService.sendMsg(vstatusRequ);

            /**
             * 发送还CAN状态
             */

            BluetoothVstatusRequest canReqstatusRequ = new BluetoothVstatusRequest(new SmpMessageType
                    (EnumSmpMessageType.VCAN_REQ));
            canReqstatusRequ.smpId = customerId;
            canReqstatusRequ.vkey = vkeyResponse.getVkey().getVkey();
            bluetoothService.sendMsg(canReqstatusRequ);

            /*
             * 发送还车GPS状态
             */
            BluetoothVstatusRequest gpsstatusRequ = new BluetoothVstatusRequest(new SmpMessageType
                    (EnumSmpMessageType.VGPS_REQ));
            gpsstatusRequ.smpId = customerId;
            gpsstatusRequ.vkey = vkeyResponse.getVkey().getVkey();
            bluetoothService.sendMsg(gpsstatusRequ);
        }

        // The confirmation dialog is shown after the sends. The user's choice is handled by
        // ButtonClickListener, which gets this instance, the activity, activitycode and listener.
        ConfirmDialog2 dialog = new ConfirmDialog2(activity);
        dialog.setListener(new ButtonClickListener(this,activity,activitycode,listener));
        dialog.show(null, "您是否确定还车?");
    }

    /**
     * 发出还车请求
     *
     * @param activity 用来传参的activitycode
     */
    void requestBackCar(Activity activity, String activitycode, final OrderCancelListener listener) {
        final String customerId = getCustomerId();
        final String sessionKey = getSessionKey();
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            // Session guard: with an empty id or key there is no location refresh, no dialog and
            // no request.
            return;
        }

        MapManager.refreshLocation(activity);
        IcuInfo info = null;
        // Cached values come from the LruCache under DW, GPSTIME, LAT, LON, STATETIME, DOOR, ACC
        // and SS; the two time keys are parsed as int and formatted with
        // DateUtil2.formatTimestamp.
        if (useCachedIcuInfo) {
            info = new IcuInfo();
            LruCache<String, String> cache = CacheManager.getInstance().getLruCache();
            info.setDw(cache.get("DW"));
            info.setGpstime(DateUtil2.formatTimestamp(Integer.valueOf(cache.get("GPSTIME")).intValue()));
            info.setLatitude(cache.get("LAT"));
            info.setLongtitude(cache.get("LON"));
            info.setStatustime(DateUtil2.formatTimestamp(Integer.valueOf(cache.get("STATETIME")).intValue()));
            info.setDoor(cache.get("DOOR"));
            info.setFirekey(cache.get("ACC"));
            info.setParkbrake(cache.get("SS"));
        }

        taldabex.sdk.loading.LoadingDialog loadingDialog = new taldabex.sdk.loading.LoadingDialog(activity);
        // The loading dialog is shown before the request is queued and is handed to
        // ReturnVehicleCallback together with the listener and the activity.
        loadingDialog.show();
        // Latitude and longitude are read from ActivityTracker.location when the request is built,
        // and concatenation with "" turns them into strings.
        NetApi.getInstanse()
                .backCar(customerId, info, "" + ActivityTracker.location.getLat(), "" + ActivityTracker.location.getLon(), activitycode, sessionKey)
                .enqueue(new ReturnVehicleCallback(this, loadingDialog, listener,activity));
    }


    public void attachCallback(OrderSelecterView callback) {

    }
}
