/*
 * Replaces EditAddressActivity's poiList with each POI search result and refreshes the address
 * adapter. A null result is ignored and leaves the previous suggestions on screen, while an empty
 * one clears them.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.maplibrary.listener.PoiSearchListener;
import com.pelvonix.smp.lib.map.model.PoiInfoData;

import java.util.List;

class EditAddressPoiListener implements PoiSearchListener<PoiInfoData> {
    final EditAddressActivity activity;

    EditAddressPoiListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiResult(List<PoiInfoData> listSug) {
        if (listSug != null) {
            if (activity.poiList.size() > 0) {
                activity.poiList.clear();
            }
            activity.poiList.addAll(listSug);
            activity.addressAdapter.notifyDataSetChanged();
        }
    }
}
