/*
 * When a station is tapped in ChoiseStationActivity, returns that station and the current
 * simpleArea to the caller as serializable extras with RESULT_OK, then closes the activity.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelvonix.smp.entity.Station;

class StationItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiseStationActivity activity;

    StationItemClickListener(ChoiseStationActivity choiseStationActivity) {
        activity = choiseStationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int point, long l) {
        // The click position indexes stations directly, so the adapter must show that list in the
        // same order.
        Station station = activity.stations.get(point);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("simplestation", station);
        bundle.putSerializable("simpleArea", activity.simpleArea);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
