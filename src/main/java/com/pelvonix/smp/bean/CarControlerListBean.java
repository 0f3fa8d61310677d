/*
 * Read-only data for one vehicle in the user's list: id, plate, pick-up time, coordinates as
 * doubles and an image URL, filled by reflection.
 */
package com.pelvonix.smp.bean;

/** 我的车辆列表项 */
public class CarControlerListBean {
	private String vehicleId;
	private String hphm;		//号牌号码
	private String getTime;		//取车时间
	private double lat;
	private double lng;
	private String imgUrl;

	public String getVehicleId() { return vehicleId; }
	public String getHphm() { return hphm; }
	public String getGetTime() { return getTime; }
	public double getLat() { return lat; }
	public double getLng() { return lng; }
	public String getImgUrl() { return imgUrl; }
}
