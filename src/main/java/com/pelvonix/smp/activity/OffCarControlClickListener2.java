/*
 * Sends taps on a view bound to OffCarControlActivity to its onClick. Because it is a ButterKnife
 * debouncing listener, repeated taps in quick succession are dropped before doClick runs.
 */
package com.pelvonix.smp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OffCarControlClickListener2 extends DebouncingOnClickListener {
  final OffCarControlActivityBinding binding;
  final OffCarControlActivity activity;

  OffCarControlClickListener2(OffCarControlActivityBinding binding, OffCarControlActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
