package com.pelvonix.smp.fragment;

import com.baidu.mapapi.map.MapStatus;
import com.pelvonix.maplibrary.listener.MapStatusListener;

/**
 * Order events are held off while the map moves: the state handler leaves the event bus when a
 * move starts and joins it again when the move ends.
 */
class MapStateHandler implements MapStatusListener {
    final RentedCarEntranceFragment fragment;

    MapStateHandler(RentedCarEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChangeStart(MapStatus status) {
        if (fragment.stateHandler != null) fragment.stateHandler.onMapStatusChange(status, false);
    }

    @Override
    public void onStatusChanging(MapStatus status) {
    }

    @Override
    public void onStatusChangeFinish(MapStatus status) {
        if (fragment.stateHandler != null) fragment.stateHandler.onMapStatusChange(status, true);
    }

    @Override
    public void onStatusChange(MapStatus last, MapStatus current) {
    }
}
