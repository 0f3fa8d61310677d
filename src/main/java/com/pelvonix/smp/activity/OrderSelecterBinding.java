/*
 * Binds one image view, found by id cartype_vp_image, into OrderSelecterActivity. unbind nulls it
 * and the target, and throws if it is called again.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class OrderSelecterBinding<T extends OrderSelecterActivity> implements Unbinder {
  protected T target;

  public OrderSelecterBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cartypeVpImage = finder.findRequiredViewAsType(source, R.id.cartype_vp_image, "field 'cartypeVpImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cartypeVpImage = null;

    this.target = null;
  }
}
