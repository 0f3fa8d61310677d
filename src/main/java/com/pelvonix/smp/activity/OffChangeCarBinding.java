/*
 * Binds the back image and the car list of OffChangeCarActivity by resource id, and nulls them
 * again in unbind. unbind throws if it is called a second time.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class OffChangeCarBinding<T extends OffChangeCarActivity> implements Unbinder {
  protected T target;

  public OffChangeCarBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field mIvBack is bound to the view with id im_back, so the layout must provide that id.
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'mIvBack'", ImageView.class);
    target.mLvCarList = finder.findRequiredViewAsType(source, R.id.lv_car_list, "field 'mLvCarList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, which makes any later call land in this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mLvCarList = null;

    this.target = null;
  }
}
