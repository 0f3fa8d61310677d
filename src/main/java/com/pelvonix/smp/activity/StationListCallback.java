/*
 * Replaces ChoiseStationActivity's stations with each loaded list and switches between the list
 * view and the no-station view. An empty list hides the list and shows the placeholder; any other
 * list does the reverse. The adapter is then refreshed.
 */
package com.pelvonix.smp.activity;

import android.view.View;

import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.service.order.EmptyStationCallback;

import java.util.List;

class StationListCallback extends EmptyStationCallback {
    final ChoiseStationActivity activity;

    StationListCallback(ChoiseStationActivity choiseStationActivity) {
        activity = choiseStationActivity;
    }

    @Override
    public void onStationsLoaded(List<Station> lists) {
        super.onStationsLoaded(lists);
        activity.stations.clear();
        if (lists.size() == 0) {
            activity.stationListView.setVisibility(View.GONE);
            activity.noStationView.setVisibility(View.VISIBLE);
        } else {
            activity.noStationView.setVisibility(View.GONE);
            activity.stationListView.setVisibility(View.VISIBLE);
        }
        activity.stations.addAll(lists);
        activity.stationAdapter.notifyDataSetChanged();
    }
}
