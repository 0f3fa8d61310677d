/*
 * Debounced click handler that the get-car binder puts on the get-car row; unlike the locate and
 * navigation handlers, it ignores the view and calls the fragment's getcar() directly.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetCarClickListener extends DebouncingOnClickListener {
    final OffCarGetCarFragmentBinder binder;
    final OffCarGetCarFragment fragment;

    GetCarClickListener( final OffCarGetCarFragmentBinder binder1, final OffCarGetCarFragment fragment1 ) {
        this.binder = binder1;
        this.fragment = fragment1;
    }

    @Override
    public void doClick(View view) {
        fragment.getcar();
    }
}
