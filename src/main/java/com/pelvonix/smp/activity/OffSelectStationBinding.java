/*
 * Binds the title, back button and station list of OffSelectStationActivity by resource id, and
 * nulls them in unbind. unbind may run only once.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class OffSelectStationBinding<T extends OffSelectStationActivity> implements Unbinder {
  protected T target;

  public OffSelectStationBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitleConter = finder.findRequiredViewAsType(source, R.id.tv_title_conter, "field 'mTvTitleConter'", TextView.class);
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'mIvBack'", ImageView.class);
    // mLvStation is the list whose item taps OffSelectStationClickListener turns into a chosen
    // station.
    target.mLvStation = finder.findRequiredViewAsType(source, R.id.lv_station, "field 'mLvStation'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleConter = null;
    target.mIvBack = null;
    target.mLvStation = null;

    this.target = null;
  }
}
