/*
 * Shows the payment-waiting screen for a special order. onCreateView binds the layout, wires the
 * post button, sets up the map and then reads the order from cache. The order is read as JSON
 * under special_order from the current_order_sp cache store, and only its order id is kept.
 * Tapping the post button, or calling pay, sends that id to AddressEditor.toPay. refreshOrder
 * rereads the id, so a later payment uses the latest cached order.
 */
package com.pelvonix.smp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.MapHost;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.helper.AddressEditor;

public class SpecialWaitPayFragment extends BaseFragment implements View.OnClickListener {//等待支付界面
    public static String TAG = "WaitPayFragment";
    CarControlCommander mapHelper;
    LatLngData currentLocation;
    @BindView(R.id.tv_post)
    TextView tvPost;
    private CurrentOrder currentOrder;
    /**
     * Stays empty until a cached order is read, so a tap before that passes an empty id to toPay.
     */
    private String orderId = "";

    public SpecialWaitPayFragment() {
    }

    /**
     * The map view arrives through this constructor, or initMap takes the host's when the
     * fragment was rebuilt without it; with neither, initMap skips the map setup.
     */
    @SuppressLint("ValidFragment")
    public SpecialWaitPayFragment(MapView mapView) {
        this.mapView = mapView;

    }

    private MapView mapView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_special_wait_pay, null);
        // Binding must come before the next line, because tvPost is only assigned by ButterKnife
        // here.
        ButterKnife.bind(this, rootView);
        tvPost.setOnClickListener(this);
        initMap();
        loadOrder();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_post:
                new AddressEditor().toPay((Context) getActivity(), orderId);
                break;
            default:
                break;
        }
    }

    private void loadOrder() {
        // 从缓存读取订单
        Gson gson = new Gson();
        // An empty or missing cache entry makes Gson return null. The check below then returns
        // early, keeping the previous orderId.
        currentOrder = gson.fromJson(getCachedString("special_order"),
                CurrentOrder.class);
        if (currentOrder == null) {
            return;
        }
        orderId = currentOrder.getOrder().getOrderid();
    }

    private String getCachedString(String key) {
        return CacheManager2.getInstance(getActivity()).open("current_order_sp")
                .getString(key, "");
    }

    private void initMap() {
        // The cast assumes the host activity implements MapHost; any other host throws
        // ClassCastException here.
        if (mapView == null) mapView = ((MapHost) getActivity()).getMapView();
        if (mapView == null) {
            return;
        }
        mapHelper = new CarControlCommander(getActivity());
        mapHelper.setMapView(mapView);
        mapHelper.setupMap();
        mapView.showZoomControls(false);
        addInfoWindow(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_img, null));
        setupMapListener();
    }

    private void addInfoWindow(View view) {
        // Both this method and setupMapListener hand their listener to the same setListener call,
        // with the map status listener registered last.
        mapHelper.setListener(new SpecialWaitPayLocationCallback(this, view));
    }

    private void setupMapListener() {
        mapHelper.setListener(new SpecialWaitPayMapStatusListener(this));
    }

    public void pay() {
        new AddressEditor().toPay((Context) getActivity(), orderId);

    }


    @Override
    public void refreshOrder() {
        loadOrder();
    }
}
