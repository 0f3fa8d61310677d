/*
 * A RegionCallback whose methods all have empty bodies, so a subclass can override just the city,
 * area, station or error callbacks it uses and ignore the rest.
 */
package com.pelvonix.smp.service.order;

import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.entity.City;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.service.RegionCallback;

import java.util.List;

public class EmptyStationCallback implements RegionCallback {
    @Override
    public void onCitiesLoaded(List<City> cities) {

    }

    @Override
    public void onAreasLoaded(List<Area> areaList) {

    }

    @Override
    public void onStationsLoaded(List<Station> stationList) {

    }

    @Override
    public void onStationLoaded(Station station) {

    }

    /**
     * Errors are dropped unless a subclass overrides this method.
     */
    @Override
    public void onError(String err) {

    }
}
