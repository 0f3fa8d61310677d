/*
 * Binds the empty-data background, the pull-to-refresh list, the back button and the title of
 * OrderListActivity by resource id. unbind clears all four fields and then the target.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

import taldabex.widget.refreshable.PullToRefreshListView;

public class OrderListBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  public OrderListBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nodataBg = finder.findRequiredViewAsType(source, R.id.nodata_bg, "field 'nodataBg'", RelativeLayout.class);
    // The field type is PullToRefreshListView, so the view with id listView in the layout must be
    // that class, or the lookup throws.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.imActivityBack = finder.findRequiredViewAsType(source, R.id.im_activity_back, "field 'imActivityBack'", ImageView.class);
    target.tvActivityTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nodataBg = null;
    target.listView = null;
    target.imActivityBack = null;
    target.tvActivityTitle = null;

    this.target = null;
  }
}
