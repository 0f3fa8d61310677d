/*
 * Debounced click handler that the get-car binder attaches to the locate button; it hands the
 * clicked view to the fragment's onClick, the same method the navigation button uses.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DingweiClickListener extends DebouncingOnClickListener {
    final OffCarGetCarFragmentBinder binder;
    final OffCarGetCarFragment fragment;

    DingweiClickListener( final OffCarGetCarFragmentBinder binder1, final OffCarGetCarFragment fragment1 ) {
        this.binder = binder1;
        this.fragment = fragment1;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
