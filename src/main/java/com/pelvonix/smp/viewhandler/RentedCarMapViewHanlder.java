/*
 * Holds the views of the rented-car map screen, bound by ButterKnife from the root view given to
 * the constructor, and exposes them through getters. The views fall into three panels: normal
 * (station, address, distance, free count), contral (license, mileage, station, address, car
 * image) and take (license, mileage, time, car image). Alongside these are the shared address,
 * navigation, info and order-control views. The state handlers use the order-control text view as
 * their action button.
 */
package com.pelvonix.smp.viewhandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.pelvonix.smp.R;
import com.pelvonix.smp.ui.TextViewPlus;

//我的车辆出租状态时的地图view以及其它view
public class RentedCarMapViewHanlder {
    @BindView(R.id.im_address)
    ImageView imAddress;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    /**
     * The contral panel and its tv_contral_* and iv_contral_car views belong together.
     */
    @BindView(R.id.lay_contral)
    LinearLayout layContral;
    /**
     * The normal panel, grouped with the tv_normal_* views.
     */
    @BindView(R.id.lay_normal)
    LinearLayout layNormal;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    /**
     * The take panel, grouped with the tv_take_* views and iv_take_car.
     */
    @BindView(R.id.lay_take)
    LinearLayout layTake;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contral_address)
    TextView tvContralAddress;
    @BindView(R.id.tv_contral_license)
    TextViewPlus tvContralLicense;
    @BindView(R.id.tv_contral_mileage)
    TextViewPlus tvContralMileage;
    @BindView(R.id.tv_contral_station)
    TextView tvContralStation;
    @BindView(R.id.tv_normal_address)
    TextViewPlus tvNormalAddress;
    @BindView(R.id.tv_normal_distance)
    TextViewPlus tvNormalDistance;
    @BindView(R.id.tv_normal_free_count)
    TextViewPlus tvNormalFreeCount;
    @BindView(R.id.tv_normal_station)
    TextView tvNormalStation;
    /**
     * The action button: state handlers set its text, and HasCarOrderState also sets its tag.
     */
    @BindView(R.id.tv_order_control)
    TextView tvOrderControl;
    @BindView(R.id.tv_take_license)
    TextViewPlus tvTakeLicense;
    @BindView(R.id.tv_take_mileage)
    TextViewPlus tvTakeMileage;
    @BindView(R.id.tv_take_time)
    TextViewPlus tvTakeTime;
    @BindView(R.id.iv_take_car)
    ImageView ivTakeCar;
    @BindView(R.id.iv_contral_car)
    ImageView ivContralCar;
    LatLng position;
    View rootView;
    /**
     * ButterKnife treats these bindings as required, so a layout missing any of the ids fails at
     * bind time. The argument is only bound from and is not stored.
     */
    public RentedCarMapViewHanlder(View rootView) {
        super();
        ButterKnife.bind(this, rootView);
    }

    public ImageView getImAddress() {
        return imAddress;
    }

    public ImageView getIvNavigation() {
        return ivNavigation;
    }

    public LinearLayout getLayContral() {
        return layContral;
    }

    public LinearLayout getLayNormal() {
        return layNormal;
    }

    public RelativeLayout getLayoutInfo() {
        return layoutInfo;
    }

    public LinearLayout getLayTake() {
        return layTake;
    }

    public LatLng getPosition() {
        return position;
    }

    public TextView getTvAddress() {
        return tvAddress;
    }

    public TextView getTvContralAddress() {
        return tvContralAddress;
    }

    public TextViewPlus getTvContralLicense() {
        return tvContralLicense;
    }

    public TextViewPlus getTvContralMileage() {
        return tvContralMileage;
    }

    public TextView getTvContralStation() {
        return tvContralStation;
    }

    public TextViewPlus getTvNormalAddress() {
        return tvNormalAddress;
    }

    public TextViewPlus getTvNormalDistance() {
        return tvNormalDistance;
    }

    public TextViewPlus getTvNormalFreeCount() {
        return tvNormalFreeCount;
    }

    public TextView getTvNormalStation() {
        return tvNormalStation;
    }

    public TextView getTvOrderControl() {
        return tvOrderControl;
    }

    public TextViewPlus getTvTakeLicense() {
        return tvTakeLicense;
    }

    public TextViewPlus getTvTakeMileage() {
        return tvTakeMileage;
    }

    public TextViewPlus getTvTakeTime() {
        return tvTakeTime;
    }

    public ImageView getIvTakeCar() {
        return ivTakeCar;
    }

    public ImageView getIvContralCar() {
        return ivContralCar;
    }

    /**
     * Returns only what setRootView stored; the constructor does not set it.
     */
    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
