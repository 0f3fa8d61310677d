/*
 * Binds ten views of a SpecialPayActivity into its fields by resource id, and clears them again on
 * unbind. The constructor looks up each view in source through the Finder; in ButterKnife, this
 * throws an exception naming the field when a required view is absent or has the wrong type.
 * unbind nulls the same fields and drops the target, so a binding can be released once.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;
import com.pelvonix.smp.ui.KeybordView;

public class SpecialPayActivity_ViewBinding<T extends SpecialPayActivity> implements Unbinder {
  protected T target;

  public SpecialPayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvVehicleLicense = finder.findRequiredViewAsType(source, R.id.tv_vehicle_license, "field 'tvVehicleLicense'", TextView.class);
    target.tvPayWayStr = finder.findRequiredViewAsType(source, R.id.tv_pay_way_str, "field 'tvPayWayStr'", TextView.class);
    target.llPayWay = finder.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'llPayWay'", LinearLayout.class);
    target.tvOrderPrice1 = finder.findRequiredViewAsType(source, R.id.tv_order_price1, "field 'tvOrderPrice1'", TextView.class);
    target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPay = finder.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.keyView = finder.findRequiredViewAsType(source, R.id.key_view, "field 'keyView'", KeybordView.class);
    target.tvVehicleType = finder.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.tvOrderNo = null;
    target.tvVehicleLicense = null;
    target.tvPayWayStr = null;
    target.llPayWay = null;
    target.tvOrderPrice1 = null;
    target.tvTotalPrice = null;
    target.tvPay = null;
    target.keyView = null;
    target.tvVehicleType = null;

    // Dropping the target releases the activity and marks this binding as cleared.
    this.target = null;
  }
}
