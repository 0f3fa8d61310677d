/*
 * Map-tap callback that returns the rental page to its unselected state.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.maplibrary.listener.LatLngCallback;
import com.pelvonix.maplibrary.model.LatLngData;

/**
 * A tap on the map clears the selected station.
 */
class MapClickHandler implements LatLngCallback {
    final RentedCarEntranceFragment fragment;

    MapClickHandler(RentedCarEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLatLngChanged(LatLngData latLngData) {
        // Before a state handler exists the tap does nothing.
        if (fragment.stateHandler != null) fragment.stateHandler.resetState();
    }
}
