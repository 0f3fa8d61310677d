/*
 * ButterKnife view binding for the order detail screen. The constructor finds twenty-three views
 * by id and assigns each to the matching field of the target. They cover the header, driver and
 * car info, the pickup and drop-off addresses, the pickup and return dates and times, the price,
 * the attention text and the commit, cancel and complete actions. unbind sets every one of those
 * fields to null and then clears the target.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;
import com.pelvonix.smp.ui.CircleImageView;

public class SpecialOrderDetailActivityBinding<T extends SpecialOrderDetailActivity> implements Unbinder {
  protected T target;

  public SpecialOrderDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call throws with the quoted field name if the id is missing from
    // source or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here, not later with a null field.
    target.imActivityBack = finder.findRequiredViewAsType(source, R.id.im_activity_back, "field 'imActivityBack'", ImageView.class);
    target.tvActivityTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    // ivDriver must be a CircleImageView in the layout, not a plain ImageView, for the type check
    // to pass.
    target.ivDriver = finder.findRequiredViewAsType(source, R.id.iv_driver, "field 'ivDriver'", CircleImageView.class);
    target.tvCarLicense = finder.findRequiredViewAsType(source, R.id.tv_car_license, "field 'tvCarLicense'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvDriverName = finder.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvTell = finder.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    target.layDriverInfo = finder.findRequiredViewAsType(source, R.id.lay_driver_info, "field 'layDriverInfo'", LinearLayout.class);
    target.tvOnAddress = finder.findRequiredViewAsType(source, R.id.tv_on_address, "field 'tvOnAddress'", TextView.class);
    target.tvOffAddress = finder.findRequiredViewAsType(source, R.id.tv_off_address, "field 'tvOffAddress'", TextView.class);
    target.tvGetcarDate = finder.findRequiredViewAsType(source, R.id.tv_getcar_date, "field 'tvGetcarDate'", TextView.class);
    target.tvGetcarTime = finder.findRequiredViewAsType(source, R.id.tv_getcar_time, "field 'tvGetcarTime'", TextView.class);
    target.tvMinute = finder.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvReturncarDate = finder.findRequiredViewAsType(source, R.id.tv_returncar_date, "field 'tvReturncarDate'", TextView.class);
    target.tvReturncarTime = finder.findRequiredViewAsType(source, R.id.tv_returncar_time, "field 'tvReturncarTime'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvShowDetail = finder.findRequiredViewAsType(source, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    target.tvAttention = finder.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvOrderCancel = finder.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
    target.tvOrderComplete = finder.findRequiredViewAsType(source, R.id.tv_order_complete, "field 'tvOrderComplete'", TextView.class);
    // rlTimeSize is the only RelativeLayout here; changing its layout type also needs the class
    // argument changed.
    target.rlTimeSize = finder.findRequiredViewAsType(source, R.id.rl_time_size, "field 'rlTimeSize'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor must be cleared here too, or the activity keeps a
    // reference to that view.
    target.imActivityBack = null;
    target.tvActivityTitle = null;
    target.ivDriver = null;
    target.tvCarLicense = null;
    target.tvCarType = null;
    target.tvDriverName = null;
    target.tvTell = null;
    target.layDriverInfo = null;
    target.tvOnAddress = null;
    target.tvOffAddress = null;
    target.tvGetcarDate = null;
    target.tvGetcarTime = null;
    target.tvMinute = null;
    target.tvReturncarDate = null;
    target.tvReturncarTime = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvShowDetail = null;
    target.tvAttention = null;
    target.tvCommit = null;
    target.tvOrderCancel = null;
    target.tvOrderComplete = null;
    target.rlTimeSize = null;

    // Clearing target last releases the activity reference and marks the binding as used.
    this.target = null;
  }
}
