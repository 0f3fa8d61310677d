/*
 * Lets the user pick an area of a city in one list and a station in a second list. Intent extras
 * supply the city name, a mode type, the preselected area and station, and coordinates.
 * AreaSelector loads the areas for the city and reports to CityAreaCallback; clicking an area goes
 * through AreaItemClickListener, which is given stationCallback, a StationListCallback. The
 * station adapter is built for city mode or for nearby mode centered on the given coordinates.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.service.AreaSelector;

import java.util.ArrayList;
import java.util.List;

public class ChoiseStationActivity extends BaseActivity {
	TextView  noStationView;
	public static final String KEY_CITY_NAME = "CITY_NAME";
	public static final String KEY_TYPE="type";
	public static final int TYPE_CITY=1;
	public static final int TYPE_NEARBY=2;
	/**
	 * Has the same value as TYPE_NEARBY (2), so either constant selects the nearby branch in
	 * setupViews.
	 */
	public static final int TYPE_LOCATION=2;
	public static final int TYPE_SEARCH=3;
	public static final String KEY_SIMPLE_STATION="simplestation";
	public static final String KEY_SIMPLE_AREA="simpleArea";
	public static final String KEY_LAT="lAT_KEY";
	public static final String KEY_LON="LON_KEY";
	double latitude;
	double longitude;
	public int type=TYPE_CITY;
	List areaList=new ArrayList<>();
	List <Station>stations=new ArrayList<>();
	com.pelvonix.smp.adapter.CityListAdapter areaAdapter;
	String cityName;
	private ListView cityListView;
	ListView stationListView;
	com.pelvonix.smp.adapter.StationAdapter stationAdapter;
	public LatLng location;
	private String searchText="";
	String simpleArea="";
	String simpleStation="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choise_station);
		readArguments();
		setupViews();
		loadStations();
	}

	private void readArguments() {
		// getExtras() must be non-null; starting this activity without extras throws a
		// NullPointerException here.
		cityName = getIntent().getExtras().getString(KEY_CITY_NAME);
		type=getIntent().getExtras().getInt(KEY_TYPE,TYPE_CITY);
		simpleArea=getIntent().getExtras().getString(KEY_SIMPLE_AREA);
		simpleStation=getIntent().getExtras().getString(KEY_SIMPLE_STATION);
		// Missing coordinates default to 0.0, which matters only in nearby mode.
		latitude=getIntent().getExtras().getDouble(KEY_LAT);
		longitude=getIntent().getExtras().getDouble(KEY_LON);
	}
	public void setupViews() {
		noStationView= (TextView) findViewById(R.id.tv_none_station);
		findViewById(R.id.station_back).setOnClickListener(this);
		cityListView = (ListView) findViewById(R.id.listcity);
		stationListView = (ListView) findViewById(R.id.liststaticion);
		// The adapter is given the areaList instance itself, so areas added to that list later
		// show up once the adapter is notified.
		areaAdapter = new com.pelvonix.smp.adapter.CityListAdapter(areaList, ChoiseStationActivity.this,simpleArea);
		cityListView.setAdapter(areaAdapter);
		cityListView.setOnItemClickListener(new com.pelvonix.smp.adapter.AreaItemClickListener(areaList,stationCallback));
		// For TYPE_SEARCH or any other type no station adapter is created, and setAdapter below
		// receives null.
		if (type==TYPE_CITY) {
			stationAdapter = new com.pelvonix.smp.adapter.StationAdapter(ChoiseStationActivity.this, stations, R.layout.statioinlist_item,1,simpleStation);
		}else if (type==TYPE_NEARBY) {
			location=new LatLng(latitude,longitude);
			// setCenter returns the adapter, which lets the construction and the centering happen
			// in one chained expression.
			stationAdapter = new com.pelvonix.smp.adapter.StationAdapter(ChoiseStationActivity.this, stations, R.layout.statioinlist_item,2,simpleStation).setCenter(location);

		}
		stationListView.setAdapter(stationAdapter);
		stationListView.setOnItemClickListener(new StationItemClickListener(this));
	}
	@Override
	public void initViews() {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.station_back://返回
			ChoiseStationActivity.this.finish();
			break;

		}
	}

	private void loadStations() {
		AreaSelector areaSelector = new AreaSelector(this);
		areaSelector.setListener(new CityAreaCallback(this));
		// The string concatenation turns a null city name into the text "null" rather than passing
		// null.
		areaSelector.loadAreas(""+cityName);
	}

	/**
	 * A field initializer runs before onCreate, so this callback already exists when setupViews
	 * hands it to AreaItemClickListener.
	 */
	com.pelvonix.smp.service.order.EmptyStationCallback stationCallback=new StationListCallback(this);

	/**
	 * Only updates the field; the area adapter keeps the value it received when it was
	 * constructed.
	 */
	public void setSimpleArea(String simpleArea) {
		this.simpleArea = simpleArea;
	}
}
