/*
 * On a click in the area list, marks the chosen Area as selected and makes its name the adapter's
 * selected name, then redraws so that row is highlighted. It then asks an AreaSelector to load
 * stations for the area's city code and area id, and the results go to the RegionCallback given at
 * construction. The list's adapter must be a CityListAdapter.
 */
package com.pelvonix.smp.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.service.AreaSelector;
import com.pelvonix.smp.service.RegionCallback;

import java.util.List;

/**
 * 地址选择
 */

public class AreaItemClickListener implements AdapterView.OnItemClickListener {

    private RegionCallback listener;
    private List<Area> areas;
    AreaSelector areaSelector;

    public AreaItemClickListener(List<Area> areas, RegionCallback onSelectListener) {

        this.areas=areas;
        this.listener = onSelectListener;
        // The selector is built with null and gets its callback right away, before any click can
        // reach loadStations.
        areaSelector=new AreaSelector(null);
        areaSelector.setListener(listener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list given here, so that list must be in the same order as the
        // adapter's rows.
        Area area=areas.get(position);
        area.setmIsSelect(true);


        ((CityListAdapter) parent.getAdapter()).setSelectedName(area.getAreaname());
        ((CityListAdapter) parent.getAdapter()).notifyDataSetChanged();

        areaSelector.loadStations(area.getCitycode(), area.getAreaid());
    }
}
