/*
 * Binds the title, back button, mode switch row, the two mode labels and the fragment container of
 * OffOrderListActivity by resource id. unbind clears each of the six fields and then the target,
 * so a second unbind throws.
 */
package com.pelvonix.smp.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class OffOrderListBinding<T extends OffOrderListActivity> implements Unbinder {
  protected T target;

  public OffOrderListBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field is spelled mTvTitleConter and its id tv_title_conter; both names must be kept as
    // they stand, or the lookup and the field no longer match.
    target.mTvTitleConter = finder.findRequiredViewAsType(source, R.id.tv_title_conter, "field 'mTvTitleConter'", TextView.class);
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'mIvBack'", ImageView.class);
    target.mLLModeChange = finder.findRequiredViewAsType(source, R.id.ll_mode_change, "field 'mLLModeChange'", LinearLayout.class);
    target.mTvRentCar = finder.findRequiredViewAsType(source, R.id.tv_rent_car, "field 'mTvRentCar'", TextView.class);
    target.mTvOfficialCar = finder.findRequiredViewAsType(source, R.id.tv_official_car, "field 'mTvOfficialCar'", TextView.class);
    // The container field is bound to fl_off_order_list_container, an id that differs from the
    // field name. Rename the two separately and with care.
    target.mFLContainer = finder.findRequiredViewAsType(source, R.id.fl_off_order_list_container, "field 'mFLContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleConter = null;
    target.mIvBack = null;
    target.mLLModeChange = null;
    target.mTvRentCar = null;
    target.mTvOfficialCar = null;
    // Each field bound in the constructor needs a matching line in this list.
    target.mFLContainer = null;

    this.target = null;
  }
}
