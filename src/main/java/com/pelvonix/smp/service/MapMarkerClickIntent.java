/*
 * Handles taps on map markers and on two views of an order panel. A marker titled "stationMarker"
 * opens OrderSelecterActivity with that marker's extra bundle plus the saved city name. Any other
 * marker opens the order saved under "orderjson", or asks the fragment to reload when none is
 * saved. The order_info view fetches the saved order's details through OrderServiceImp and opens
 * Empty_Activity with them, and daohang only shows a toast. Both paths read the saved order from
 * SPUtils.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.activity.OrderSelecterActivity;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.fragment.MapFragmentV1;
import com.pelvonix.smp.handler.BaiduMap_Handler;
import com.pelvonix.smp.service.imp.OrderCallBackImp;
import com.pelvonix.smp.service.imp.OrderServiceImp;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;

public class MapMarkerClickIntent implements BaiduMap.OnMarkerClickListener ,View.OnClickListener{

    /**
     * Taken from the fragment at construction and used for every later intent and dialog.
     */
    private Activity activity;
    private MapFragmentV1 fragment;
    private BaiduMap_Handler mBaiduMap_hander;

    /**
     * getActivity is read here once, so the fragment must already be attached when this listener
     * is built.
     */
    public MapMarkerClickIntent(MapFragmentV1 activity, BaiduMap_Handler mBaiduMap_hander) {
        this.fragment = activity;
        this.activity = activity.getActivity();
        this.mBaiduMap_hander = mBaiduMap_hander;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        String markerTitle = marker.getTitle();
        // 站点点击
        if ("stationMarker".equals(markerTitle)) {

            // Expects the station marker's extra bundle to hold "MARK_INFO".
            Log.i("mapMarkerClickIntent", marker.getExtraInfo().get("MARK_INFO").toString());
            Intent intent = new Intent(activity, OrderSelecterActivity.class);
            // The marker's extra bundle is forwarded whole, with CITY_NAME from the "cityname"
            // preference added.
            Bundle bundle = marker.getExtraInfo();
            bundle.putString("CITY_NAME", SPUtils.getString("cityname", ""));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            // 其他标记点击：有已保存的订单则打开订单，否则重新加载数据
            String orderjson = SPUtils.getString("orderjson", "");
            // An empty default means no order is saved, so the map data is reloaded instead.
            if (orderjson.equals("")) {
                fragment.initdata();
            } else {
                Gson gson = new Gson();
                OrderSp orderSp = gson.fromJson(orderjson, OrderSp.class);
                Intent intent = new Intent(activity, Empty_Activity.class);
                // from=9 with ORDER_ID and ORDER_NO; the order_info path also sends from=9 but
                // puts the detail object under "extra".
                intent.putExtra("from",9);
                intent.putExtra("ORDER_ID",orderSp.getOrderid());
                intent.putExtra("ORDER_NO",orderSp.getOrderNo());
                activity.startActivity(intent);
            }
        }
        // Returns false for every marker, station or not.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_info:
                // The dialog is dismissed when details arrive for a logged-in user, on a
                // network error, or when no order is saved.
                final LoadingDialog loadingDialog=new LoadingDialog(activity);
                loadingDialog.show();
                OrderServiceImp orderServiceImp = new OrderServiceImp();
                // The callback must be set before getOrderDetail below, because the reply arrives
                // only through it.
                orderServiceImp.setOrderCallback(new OrderCallBackImp() {
                    @Override
                    public void getOrderDetail(boolean isLogin, OrderDetailBody OrderDetail) {
                        super.getOrderDetail(isLogin, OrderDetail);
                        // When isLogin is false, nothing is opened here.
                        if (isLogin) {
                            loadingDialog.dismiss();
                            Intent i = new Intent(activity, Empty_Activity.class);
                            i.putExtra("from", 9);
                            i.putExtra("extra", OrderDetail);
                            activity.startActivity(i);
                        }
                    }

                    @Override
                    public void netEorre(String errorInfo) {
                        super.netEorre(errorInfo);
                        loadingDialog.dismiss();
                        if (errorInfo.equals("用户没有登录")) {

                        }
                    }
                });
                // With no saved order the string is empty; Gson then returns null, which the check
                // below catches.
                String str_orderSp = SPUtils.getString("orderjson", "");
                Gson gson = new Gson();
                OrderSp orderSp = gson.fromJson(str_orderSp, OrderSp.class);
                if (orderSp == null) {
                    loadingDialog.dismiss();
                    break;
                }
                // Uses the saved order's id and number; the detail arrives in getOrderDetail
                // above.
                orderServiceImp.getOrderDetail(orderSp.getOrderid(),orderSp.getOrderNo());
                break;
            case R.id.daohang:
                // The navigation button only shows a message.
                ToastUtil.show("下版本支持导航");
                break;
        }
    }
}
