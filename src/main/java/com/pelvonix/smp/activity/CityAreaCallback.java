/*
 * Feeds area lists into ChoiseStationActivity. Loaded areas are appended to areaList. If the
 * activity has a preset simpleArea, each area whose name or id equals it is marked selected in the
 * adapter, and a new AreaSelector loads that area's stations and reports them to the activity's
 * stationCallback.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.entity.City;
import com.pelvonix.smp.service.AreaSelector;
import com.pelvonix.smp.service.order.EmptyStationCallback;

import java.util.List;

class CityAreaCallback extends EmptyStationCallback {
    final ChoiseStationActivity activity;

    CityAreaCallback(ChoiseStationActivity choiseStationActivity) {
        activity = choiseStationActivity;
    }

    @Override
    public void onCitiesLoaded(List<City> ciites) {
        super.onCitiesLoaded(ciites);
        Log.i("citys", "" + ciites.size());
        for (City citys : ciites) {
        }
    }

    @Override
    public void onAreasLoaded(List<Area> lists) {
        super.onAreasLoaded(lists);
        activity.areaList.addAll(lists);
        // A null or empty simpleArea skips the matching. Since both name and id are compared, the
        // preset may hold either one, and every matching area starts its own station load.
        if (activity.simpleArea != null && !activity.simpleArea.equals("")) {
            for (Area mArea : lists) {
                if (mArea.getAreaname().equals(activity.simpleArea) || mArea.getAreaid().equals(activity.simpleArea)) {
                    activity.areaAdapter.setSelectedName(mArea.getAreaname());
                    AreaSelector mAreaSelector = new AreaSelector(null);
                    mAreaSelector.setListener(activity.stationCallback);
                    mAreaSelector.loadStations(activity.cityName + "", mArea.getAreaid());
                }
            }
        }
        activity.areaAdapter.notifyDataSetChanged();
    }
}
