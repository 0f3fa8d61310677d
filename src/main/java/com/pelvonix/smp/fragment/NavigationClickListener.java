/*
 * Debounced click handler for the navigation icon, attached by the get-car binder; it passes the
 * view to the fragment's onClick, the same entry point the locate button uses.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NavigationClickListener extends DebouncingOnClickListener {
    final OffCarGetCarFragmentBinder binder;
    final OffCarGetCarFragment fragment;

    NavigationClickListener( final OffCarGetCarFragmentBinder binder1, final OffCarGetCarFragment fragment1 ) {
        this.binder = binder1;
        this.fragment = fragment1;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
