/*
 * Waits for an animation on the off-car map screen to finish. It then swaps the map layout
 * container to a get-car fragment built for one apply record, reusing the map fragment's map view.
 */
package com.pelvonix.smp.fragment;

import android.view.animation.Animation;

import com.pelvonix.smp.R;
import com.pelvonix.smp.model.Apply;

class ApplyDetailAnimationListener implements Animation.AnimationListener {
    final OffCarMapFragment fragment;
    final Apply apply;

    ApplyDetailAnimationListener( final OffCarMapFragment offCarMapFragment, final Apply apply1 ) {
        this.fragment = offCarMapFragment;
        this.apply = apply1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        OffCarGetCarFragment offCarGetCarFragment = OffCarGetCarFragment.newInstance(fragment.mapView, apply, apply.getId());
        // R.id.layout_map is replaced only after the animation ends, so the outgoing view is not
        // removed while it is still animating.
        fragment.getFragmentManager().beginTransaction().replace(R.id.layout_map, offCarGetCarFragment).commit();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
