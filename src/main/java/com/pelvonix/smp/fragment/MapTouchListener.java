package com.pelvonix.smp.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the map hides the station panel, except while an order waits for pickup. The touch is
 * not consumed, so the map still moves.
 */
class MapTouchListener implements View.OnTouchListener {
    final DriverFragment fragment;

    MapTouchListener(DriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && fragment.orderState != DriverFragment.OrderState.hasOrder)
            fragment.infoLayout.setVisibility(View.GONE);
        return false;
    }
}
