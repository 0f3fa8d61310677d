/*
 * Marker-tap callback for the rental page that defers to its current state handler.
 */
package com.pelvonix.smp.fragment;

import com.baidu.mapapi.map.Marker;
import com.pelvonix.maplibrary.listener.OnMarkClickListener;
import com.pelvonix.maplibrary.model.MarkDataBase;

/**
 * Passes marker taps to the current order-state handler.
 */
class MarkerClickHandler implements OnMarkClickListener {
    final RentedCarEntranceFragment fragment;

    MarkerClickHandler(RentedCarEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarkClick(MarkDataBase markDataBase, Marker marker) {
        // Before a state handler exists the tap is dropped.
        if (fragment.stateHandler != null) fragment.stateHandler.onMarkerBind(marker, markDataBase);
    }
}
