/*
 * Binds the target's info-panel views. The constructor looks up each view by resource id through
 * the Finder, casts it to the expected class and stores it in the matching target field, so every
 * field is usable as soon as construction ends. findRequiredViewAsType is given a description
 * naming the field, which ButterKnife uses in its error when a view is missing or has another
 * type. unbind sets the same fields back to null and forgets the target.
 */
package com.pelvonix.smp.viewhandler;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;
import com.pelvonix.smp.ui.TextViewPlus;

/**
 * Binds the info panel views of RentedCarMapViewHanlder.
 */
public class RentedCarMapViewHanlderUnbinder<T extends RentedCarMapViewHanlder> implements Unbinder {
    /**
     * Null after unbind; it is the marker that bindings were already cleared.
     */
    protected T target;

    public RentedCarMapViewHanlderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Every id must exist under source, because each lookup here is the required kind rather
        // than the optional one.
        target.imAddress = finder.findRequiredViewAsType(source, R.id.im_address, "field 'imAddress'", ImageView.class);
        target.ivNavigation = finder.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        target.layContral = finder.findRequiredViewAsType(source, R.id.lay_contral, "field 'layContral'", LinearLayout.class);
        target.layNormal = finder.findRequiredViewAsType(source, R.id.lay_normal, "field 'layNormal'", LinearLayout.class);
        target.layoutInfo = finder.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
        target.layTake = finder.findRequiredViewAsType(source, R.id.lay_take, "field 'layTake'", LinearLayout.class);
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContralAddress = finder.findRequiredViewAsType(source, R.id.tv_contral_address, "field 'tvContralAddress'", TextView.class);
        // These lookups return TextViewPlus, so the target fields receiving them must be declared
        // as TextViewPlus or one of its supertypes.
        target.tvContralLicense = finder.findRequiredViewAsType(source, R.id.tv_contral_license, "field 'tvContralLicense'", TextViewPlus.class);
        target.tvContralMileage = finder.findRequiredViewAsType(source, R.id.tv_contral_mileage, "field 'tvContralMileage'", TextViewPlus.class);
        target.tvContralStation = finder.findRequiredViewAsType(source, R.id.tv_contral_station, "field 'tvContralStation'", TextView.class);
        target.tvNormalAddress = finder.findRequiredViewAsType(source, R.id.tv_normal_address, "field 'tvNormalAddress'", TextViewPlus.class);
        target.tvNormalDistance = finder.findRequiredViewAsType(source, R.id.tv_normal_distance, "field 'tvNormalDistance'", TextViewPlus.class);
        target.tvNormalFreeCount = finder.findRequiredViewAsType(source, R.id.tv_normal_free_count, "field 'tvNormalFreeCount'", TextViewPlus.class);
        target.tvNormalStation = finder.findRequiredViewAsType(source, R.id.tv_normal_station, "field 'tvNormalStation'", TextView.class);
        target.tvOrderControl = finder.findRequiredViewAsType(source, R.id.tv_order_control, "field 'tvOrderControl'", TextView.class);
        target.tvTakeLicense = finder.findRequiredViewAsType(source, R.id.tv_take_license, "field 'tvTakeLicense'", TextViewPlus.class);
        target.tvTakeMileage = finder.findRequiredViewAsType(source, R.id.tv_take_mileage, "field 'tvTakeMileage'", TextViewPlus.class);
        target.tvTakeTime = finder.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextViewPlus.class);
        target.ivTakeCar = finder.findRequiredViewAsType(source, R.id.iv_take_car, "field 'ivTakeCar'", ImageView.class);
        target.ivContralCar = finder.findRequiredViewAsType(source, R.id.iv_contral_car, "field 'ivContralCar'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the check and all the clearing below work on one reference.
        T target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the same twenty-one fields the constructor set, so the target holds no views
        // after unbinding.
        target.imAddress = null;
        target.ivNavigation = null;
        target.layContral = null;
        target.layNormal = null;
        target.layoutInfo = null;
        target.layTake = null;
        target.tvAddress = null;
        target.tvContralAddress = null;
        target.tvContralLicense = null;
        target.tvContralMileage = null;
        target.tvContralStation = null;
        target.tvNormalAddress = null;
        target.tvNormalDistance = null;
        target.tvNormalFreeCount = null;
        target.tvNormalStation = null;
        target.tvOrderControl = null;
        target.tvTakeLicense = null;
        target.tvTakeMileage = null;
        target.tvTakeTime = null;
        target.ivTakeCar = null;
        target.ivContralCar = null;
        // Dropping the target puts this object in the already-unbound state that the check above
        // detects.
        this.target = null;
    }
}
