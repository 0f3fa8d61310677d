/*
 * Starts each official-car screen through an explicit Intent and attaches the extras the target
 * reads. Plain navigations use Activity.startActivity. The station and car pickers use
 * Fragment.startActivityForResult, so the choice comes back to that fragment's onActivityResult
 * with the given requestCode. An Apply is put into the Intent as an extra, so it must be
 * Serializable or Parcelable for putExtra to accept it.
 */
package com.pelvonix.smp.navigator;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pelvonix.smp.activity.AddApplyActivity;
import com.pelvonix.smp.activity.HistoryApplyListActivity;
import com.pelvonix.smp.activity.OffCarControlActivity;
import com.pelvonix.smp.activity.OffCarOrderDetailActivity;
import com.pelvonix.smp.activity.OffChangeCarActivity;
import com.pelvonix.smp.activity.OffOrderListActivity;
import com.pelvonix.smp.activity.OffSelectStationActivity;
import com.pelvonix.smp.model.Apply;

/**
 * 公务车页面的跳转
 */
public class ApplyNavigator {

    /** 新的用车申请 */
    public void openApplyAdd(Activity activity) {
        // Type 1 here and type 2 in openApplyDetail choose which mode AddApplyActivity opens in.
        activity.startActivity(new Intent(activity, AddApplyActivity.class).putExtra(AddApplyActivity.EXTRA_FRAGMENT_TYPE, 1));
    }

    /** 已批准的申请：去取车 */
    public void openApplyDetail(Activity activity, Apply apply) {
        // The id is sent twice: inside the Apply under APPLY and on its own under APPLY_ID.
        activity.startActivity(new Intent(activity, AddApplyActivity.class).putExtra(AddApplyActivity.EXTRA_FRAGMENT_TYPE, 2)
                .putExtra("APPLY", apply).putExtra("APPLY_ID", apply.getId()));
    }

    /** 申请的详情 */
    public void openApply(Activity activity, Apply apply) {
        activity.startActivity(new Intent(activity, OffCarOrderDetailActivity.class)
                .putExtra(OffCarOrderDetailActivity.selectApplyKey, apply));
    }

    public void openApplyHistory(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryApplyListActivity.class));
    }

    public void toMyOrders(Activity activity) {
        activity.startActivity(new Intent(activity, OffOrderListActivity.class));
    }

    /** 控车 */
    public void navigate(Activity activity, int applyId, int carId, String carNo, String carType) {
        activity.startActivity(new Intent(activity, OffCarControlActivity.class).putExtra("APPLY_ID", applyId)
                .putExtra("CAR_ID", carId).putExtra("CAR_NO", carNo).putExtra("CAR_TYPE", carType));
    }

    /** 选择取车或还车站点，mode 为 OffSelectStationActivity.MODE_PICKUP 或 MODE_RETURN */
    public void selectStation(Fragment fragment, int mode, String cityCode, int requestCode) {
        // The Intent is built from fragment.getActivity(), so the fragment must be attached to an
        // activity when this is called.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), OffSelectStationActivity.class)
                .putExtra(OffSelectStationActivity.selectModeKey, mode)
                .putExtra(OffSelectStationActivity.selectCityCodeKey, cityCode), requestCode);
    }

    /** 选择站点 stationId 的可用车辆 */
    public void selectCar(Fragment fragment, int stationId, int requestCode) {
        // stationId goes as an int extra under OffChangeCarActivity.stationIdKey, so the receiver
        // must read it with getIntExtra.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), OffChangeCarActivity.class)
                .putExtra(OffChangeCarActivity.stationIdKey, stationId), requestCode);
    }
}
