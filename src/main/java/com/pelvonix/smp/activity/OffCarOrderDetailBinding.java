/*
 * Wires the order detail screen's views into the fields of OffCarOrderDetailActivity, and releases
 * them again. The constructor looks up each view by resource id through the ButterKnife Finder.
 * The string passed with each lookup names the field in the error raised when a view is missing or
 * has the wrong type. unbind nulls the same fields and then drops the target, so it can run only
 * once.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class OffCarOrderDetailBinding<T extends OffCarOrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  public OffCarOrderDetailBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so every field set below is
    // non-null until unbind. A layout without one of these ids fails here, at bind time, not later
    // at first use.
    target.imActivityBack = finder.findRequiredViewAsType(source, R.id.im_activity_back, "field 'imActivityBack'", ImageView.class);
    target.tvActivityTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCarLicense = finder.findRequiredViewAsType(source, R.id.tv_car_license, "field 'tvCarLicense'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvGetStationName = finder.findRequiredViewAsType(source, R.id.tv_get_station_name, "field 'tvGetStationName'", TextView.class);
    target.tvReturnStationName = finder.findRequiredViewAsType(source, R.id.tv_return_station_name, "field 'tvReturnStationName'", TextView.class);
    target.tvGetcarTime = finder.findRequiredViewAsType(source, R.id.tv_getcar_time, "field 'tvGetcarTime'", TextView.class);
    target.tvGetcarWeek = finder.findRequiredViewAsType(source, R.id.tv_getcar_week, "field 'tvGetcarWeek'", TextView.class);
    target.tvLengthDay = finder.findRequiredViewAsType(source, R.id.tv_length_day, "field 'tvLengthDay'", TextView.class);
    target.tvLengthHour = finder.findRequiredViewAsType(source, R.id.tv_length_hour, "field 'tvLengthHour'", TextView.class);
    target.tvReturncarTime = finder.findRequiredViewAsType(source, R.id.tv_returncar_time, "field 'tvReturncarTime'", TextView.class);
    target.tvReturncarWeek = finder.findRequiredViewAsType(source, R.id.tv_returncar_week, "field 'tvReturncarWeek'", TextView.class);
    target.tvApplyRemark = finder.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'tvApplyRemark'", TextView.class);
    target.tvApproveRemark = finder.findRequiredViewAsType(source, R.id.tv_approve_remark, "field 'tvApproveRemark'", TextView.class);
    target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivOrderStatus = finder.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must mirror the constructor field for field. A field bound above but not cleared
    // here would keep its view alive after unbind.
    target.imActivityBack = null;
    target.tvActivityTitle = null;
    target.tvOrderNo = null;
    target.tvCarLicense = null;
    target.tvCarType = null;
    target.tvGetStationName = null;
    target.tvReturnStationName = null;
    target.tvGetcarTime = null;
    target.tvGetcarWeek = null;
    target.tvLengthDay = null;
    target.tvLengthHour = null;
    target.tvReturncarTime = null;
    target.tvReturncarWeek = null;
    target.tvApplyRemark = null;
    target.tvApproveRemark = null;
    target.tvOrderStatus = null;
    target.ivOrderStatus = null;

    // Clearing the reference lets the activity be collected, and it arms the guard above.
    this.target = null;
  }
}
