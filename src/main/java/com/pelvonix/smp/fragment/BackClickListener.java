/*
 * Forwards a debounced click on the back view to the fragment's clickback; the binding reference
 * is stored, but doClick uses only the fragment.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final SpecialNormalFragment_ViewBinding binding;
    final SpecialNormalFragment fragment;

    BackClickListener(SpecialNormalFragment_ViewBinding binding, SpecialNormalFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clickback();
    }
}
