/*
 * When a location arrives, it is recorded with the current time in the UserLocation singleton, and
 * ChoiseStationActivity is opened with that location's city, latitude and longitude. The activity
 * is started through the fragment with the request code given at construction, so its result is
 * delivered to that fragment's onActivityResult.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;

import com.pelvonix.smp.activity.ChoiseStationActivity;
import com.pelvonix.smp.entity.UserLocation;
import com.pelvonix.smp.lib.map.listener.MapLocationListener;
import com.pelvonix.smp.lib.map.model.LocationData;

class ChooseStationLocationCallback extends MapLocationListener {
    final DriverFragment fragment;
    final int requestCode;

    ChooseStationLocationCallback(DriverFragment driverFragment, int Code) {
        fragment = driverFragment;
        requestCode = Code;
    }

    //定位成功后选择网点
    @Override
    public void onLocationReceived(LocationData locationData) {
        UserLocation.getInstanse().setLocationData(locationData);
        UserLocation.getInstanse().setTime(System.currentTimeMillis());
        Intent intent = new Intent(fragment.getActivity(),
                ChoiseStationActivity.class);
        intent.putExtra("CITY_NAME", locationData.getmCity());
        // The type extra is always the fixed value 2 for this launch.
        intent.putExtra("type", 2);
        intent.putExtra("lAT_KEY", locationData.getmLatitude());
        intent.putExtra("LON_KEY",
                locationData.getmLongitude());
        fragment.startActivityForResult(intent, requestCode);
    }
}
