/*
 * Empty implementation of StationSeverCallback: each of the six callbacks, for cities, car type,
 * areas, station lists, the nearest station and errors, has an empty body, so subclasses override
 * only what they handle.
 */
package com.pelvonix.smp.service.imp;

import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.entity.CarTypeInfo;
import com.pelvonix.smp.entity.City;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.service.StationSeverCallback;

import java.util.List;

/**
 * 站点信息回调实现
 */
public class StationSeverCallbackImp implements StationSeverCallback {

	@Override
	public void getCitys(List<City> citys) {

	}

	@Override
	public void getCarType(CarTypeInfo carTypeInfo) {
		
	}

	@Override
	public void getAreas(List<Area> areas) {

	}

	@Override
	public void getStations(List<Station> stations) {

	}

	@Override
	public void getNearStation(Station station) {

	}

	@Override
	public void isError(String error) {

	}

}
