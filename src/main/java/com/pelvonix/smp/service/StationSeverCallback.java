/*
 * StationService delivers each kind of loaded data through its own method here, and reports
 * failures through isError, whose message may be empty.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.entity.CarTypeInfo;
import com.pelvonix.smp.entity.City;
import com.pelvonix.smp.entity.Station;

import java.util.List;

public interface StationSeverCallback {
    void getCarType(CarTypeInfo carTypeInfo);

    void getStations(List<Station> stations);

    void getCitys(List<City> citys);

    void getAreas(List<Area> areas);

    void getNearStation(Station stations);

    void isError(String info);

}
