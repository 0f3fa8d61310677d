/*
 * Read-only response body holding three lists: charging piles, preset charging piles and preset
 * stations. Coordinates are kept as strings, so callers have to parse them before using them on a
 * map. The nested item classes are Serializable and can travel in Intent extras, while the outer
 * body is not.
 */
package com.pelvonix.smp.bean;

import java.io.Serializable;
import java.util.List;

/** getstations 返回的 body 中的充电桩和预设站点 */
public class FindCarBodyBean {
	private List<Chargingpile> chargingpile;
	private List<Presetchargingpile> presetchargingpile;
	private List<Presetstation> presetstation;

	public List<Chargingpile> getChargingpile() { return chargingpile; }
	public List<Presetchargingpile> getPresetchargingpile() { return presetchargingpile; }
	public List<Presetstation> getPresetstation() { return presetstation; }

	/** 充电桩 */
	public static class Chargingpile implements Serializable {
		/**
		 * Presetchargingpile inherits these four fields and their getters unchanged.
		 */
		private String name;
		private String describe;
		private String latitude;
		private String longtitude;

		public String getName() { return name; }
		public String getDescribe() { return describe; }
		public String getLatitude() { return latitude; }
		public String getLongtitude() { return longtitude; }
	}

	/** 预设充电桩 */
	public static class Presetchargingpile extends Chargingpile {
	}

	/** 预设站点 */
	public static class Presetstation implements Serializable {
		private String stationname;
		private String stationaddress;
		private String latitude;
		private String longtitude;

		public String getStationname() { return stationname; }
		public String getStationaddress() { return stationaddress; }
		public String getLatitude() { return latitude; }
		public String getLongtitude() { return longtitude; }
	}
}
