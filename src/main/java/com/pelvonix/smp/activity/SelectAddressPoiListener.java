/*
 * Replaces the address list's contents with nearby points of interest. The shared poiList is
 * cleared, and each result is copied into a PoiInfoData holding name, address, city, latitude and
 * longitude. The adapter is then told to redraw.
 */
package com.pelvonix.smp.activity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pelvonix.maplibrary.listener.PoiSearchListener;
import com.pelvonix.smp.lib.map.model.PoiInfoData;

import java.util.List;

/**
 * 选择地址界面搜索附近
 */
class SelectAddressPoiListener implements PoiSearchListener<PoiInfo> {
    final SelectAddressActivity activity;

    SelectAddressPoiListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiResult(List<PoiInfo> list) {
        if (activity.poiList.size() > 0){
            activity.poiList.clear();
        }
        // A null or empty result leaves the list empty, but the adapter is still refreshed.
        if (list != null && list.size() > 0){
            for (PoiInfo poiInfo : list) {
                PoiInfoData poiInfoData = new PoiInfoData(poiInfo.name,poiInfo.address,poiInfo.city,poiInfo.location.latitude,poiInfo.location.longitude);
                activity.poiList.add(poiInfoData);
            }

        }
        activity.addressAdapter.notifyDataSetChanged();

    }
}
