/*
 * Receives results of area, city and station lookups: lists, one nearby station, or an error
 * message.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.entity.City;
import com.pelvonix.smp.entity.Station;

import java.util.List;

public interface RegionCallback {
    void onAreasLoaded(List<Area> areas);

    void onCitiesLoaded(List<City> cities);

    void onStationsLoaded(List<Station> stations);

    void onStationLoaded(Station station);

    void onError(String msg);
}
