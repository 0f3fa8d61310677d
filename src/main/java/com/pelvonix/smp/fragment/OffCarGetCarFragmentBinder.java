/*
 * Wires the get-car fragment to its layout. The constructor looks up each required view in source
 * through the Finder, stores it in the fragment's fields, and attaches debounced click handlers to
 * the locate, get-car and navigation views. unbind must run exactly once: it nulls those fields
 * and detaches the handlers so the views no longer hold the fragment, and a second call throws.
 */
package com.pelvonix.smp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class OffCarGetCarFragmentBinder<T extends OffCarGetCarFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can clear their listeners after the
   * fragment's own fields have been nulled.
   */
  private View dingweiView;

  private View getcarView;

  private View navigationView;

  /**
   * A missing id makes construction fail partway through, with the fields of target that came
   * earlier already set.
   */
  public OffCarGetCarFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // For clickable views, lookup and cast are done in separate steps so the raw View can be
    // stored and given a listener; the description string goes into the error if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.bt_dingwei, "field 'btDingwei' and method 'onClick'");
    target.btDingwei = finder.castView(view, R.id.bt_dingwei, "field 'btDingwei'", ImageView.class);
    dingweiView = view;
    view.setOnClickListener(new DingweiClickListener(this, target));
    target.tvContralStation = finder.findRequiredViewAsType(source, R.id.tv_contral_station, "field 'tvContralStation'", TextView.class);
    target.tvContralAddress = finder.findRequiredViewAsType(source, R.id.tv_contral_address, "field 'tvContralAddress'", TextView.class);
    target.chageBackstation = finder.findRequiredViewAsType(source, R.id.chage_backstation, "field 'chageBackstation'", LinearLayout.class);
    target.tvCarNo = finder.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvGetcarTime = finder.findRequiredViewAsType(source, R.id.tv_getcarTime, "field 'tvGetcarTime'", TextView.class);
    target.tvGetcarstate = finder.findRequiredViewAsType(source, R.id.tv_getcarstate, "field 'tvGetcarstate'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_getcar, "field 'llGetcar' and method 'getcar'");
    target.llGetcar = finder.castView(view, R.id.ll_getcar, "field 'llGetcar'", LinearLayout.class);
    getcarView = view;
    view.setOnClickListener(new GetCarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onClick'");
    target.ivNavigation = finder.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    navigationView = view;
    view.setOnClickListener(new NavigationClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Binding is one-shot: target is set to null at the end, so a repeated unbind fails here
    // rather than calling methods on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;
    target.btDingwei = null;
    target.tvContralStation = null;
    target.tvContralAddress = null;
    target.chageBackstation = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvGetcarTime = null;
    target.tvGetcarstate = null;
    target.llGetcar = null;
    target.ivNavigation = null;

    dingweiView.setOnClickListener(null);
    dingweiView = null;
    getcarView.setOnClickListener(null);
    getcarView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;

    this.target = null;
  }
}
