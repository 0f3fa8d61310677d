/*
 * Turns a tap on a station row into the screen's result. It picks the station at the tapped
 * position, returns it under "select_station" with RESULT_OK, and finishes the activity.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvonix.smp.model.OfficialStation;

class OffSelectStationClickListener implements AdapterView.OnItemClickListener {
  final OffSelectStationActivity activity;

  OffSelectStationClickListener(OffSelectStationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes activity.stations directly, so the adapter must list stations in the
    // same order as that list.
    OfficialStation station = this.activity.stations.get(position);
    Intent intent = new Intent();
    // The caller reads the station back from the result Intent under the "select_station" key.
    intent.putExtra("select_station", station);
    this.activity.setResult(Activity.RESULT_OK, intent);
    this.activity.finish();
  }
}
