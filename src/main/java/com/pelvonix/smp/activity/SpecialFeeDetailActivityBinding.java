/*
 * ButterKnife view binding for the fee detail screen. The constructor finds the back button,
 * title, order total, fee list and call icon by id and stores them in the target's fields. unbind
 * nulls those fields and drops the target so the views can be released.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;
import com.pelvonix.smp.ui.ScrollListView;

public class SpecialFeeDetailActivityBinding<T extends SpecialFeeDetailActivity> implements Unbinder {
  protected T target;

  public SpecialFeeDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.imActivityBack = finder.findRequiredViewAsType(source, R.id.im_activity_back, "field 'imActivityBack'", ImageView.class);
    target.tvActivityTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvOrderTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.listviewFee = finder.findRequiredViewAsType(source, R.id.listview_fee, "field 'listviewFee'", ScrollListView.class);
    target.ivCall = finder.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imActivityBack = null;
    target.tvActivityTitle = null;
    target.tvOrderTotalPrice = null;
    target.listviewFee = null;
    target.ivCall = null;

    this.target = null;
  }
}
