/*
 * Click listener for the off-car control screen's back icon; it passes the clicked view to the
 * activity's onClick. DebouncingOnClickListener calls doClick and filters out rapid repeated
 * clicks.
 */
package com.pelvonix.smp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OffCarControlClickListener extends DebouncingOnClickListener {
    final OffCarControlActivityBinding binding;
    final OffCarControlActivity activity;
    OffCarControlClickListener(OffCarControlActivityBinding binding, OffCarControlActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.onClick(p);
    }
}
