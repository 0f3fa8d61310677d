/*
 * Binds the single pull-to-refresh order list view of the off-car order list fragment into its
 * mLvOrderList field, and unbind clears that field; a second unbind throws because target has
 * already been nulled.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

import taldabex.widget.refreshable.PullToRefreshListView;

public class OffCarOrderListFragmentBinder<T extends OffCarOrderListFragment> implements Unbinder {
  protected T target;

  public OffCarOrderListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mLvOrderList = finder.findRequiredViewAsType(source, R.id.lv_order_list, "field 'mLvOrderList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvOrderList = null;

    this.target = null;
  }
}
