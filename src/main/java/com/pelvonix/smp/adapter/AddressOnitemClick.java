/*
 * Handles a tap on an area list item. It takes the Area at the tapped position and asks a
 * StationService to fetch stations for that area's city code and area id, with the service
 * reporting through the callback passed in.
 */
package com.pelvonix.smp.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.service.StationService;
import com.pelvonix.smp.service.StationSeverCallback;

import java.util.List;

public class AddressOnitemClick  implements AdapterView.OnItemClickListener{
	private List<Area> listArea;

	StationService stationService;
	private StationSeverCallback stationSeverCallback;
	public AddressOnitemClick(List<Area> listArea,StationSeverCallback stationSeverCallback) {
		super();
		this.listArea = listArea;
		this.stationSeverCallback=stationSeverCallback;
		stationService = new StationService(null);
		stationService.setStationSeverCallback(stationSeverCallback);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		/**
		 * 点击区域字段的处理
		 */
		Area mArea = listArea.get(position);
		// position indexes listArea directly, so the list must hold the same items in the same
		// order as the list view's adapter.
		stationService.getstationbyareas(mArea.getCitycode(), mArea.getAreaid());
	}

}
