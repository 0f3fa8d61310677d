/*
 * ButterKnife binding for DepositActivity. The constructor looks up each view by resource id in
 * source and assigns it to the matching field on target; unbind clears those fields and drops
 * target. The findRequiredView calls throw when a required view is absent, quoting the field name
 * in the message. Unbind may run only once, and a second call throws IllegalStateException.
 */
package com.pelvonix.smp.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class DepositActivity_ViewBinding<T extends DepositActivity> implements Unbinder {
  protected T target;

  public DepositActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.depoistMenu = finder.findRequiredViewAsType(source, R.id.depoist_menu, "field 'depoistMenu'", TextView.class);
    target.tvCarDeposit = finder.findRequiredViewAsType(source, R.id.tv_car_deposit, "field 'tvCarDeposit'", TextView.class);
    target.tvNoDeposit = finder.findRequiredViewAsType(source, R.id.tv_no_deposit, "field 'tvNoDeposit'", TextView.class);
    target.flDepositActivityContainer = finder.findRequiredViewAsType(source, R.id.fl_deposit_activity_container, "field 'flDepositActivityContainer'", FrameLayout.class);
    // The two line views are bound as plain View, so no type cast is checked for them.
    target.lineCarDeposit = finder.findRequiredView(source, R.id.line_car_deposit, "field 'lineCarDeposit'");
    target.lineNoDeposit = finder.findRequiredView(source, R.id.line_no_deposit, "field 'lineNoDeposit'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imBack = null;
    target.depoistMenu = null;
    target.tvCarDeposit = null;
    target.tvNoDeposit = null;
    target.flDepositActivityContainer = null;
    target.lineCarDeposit = null;
    target.lineNoDeposit = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
