/*
 * Read-only vehicle status values, all strings apart from the two connection flags. With no
 * setters or constructor, the fields are filled only by reflection, such as JSON parsing.
 */
package com.pelvonix.smp.bean;

/** 车辆实时详情 (getvehicle 的 details 项) */
public class CarControlerDetilBean {
	private String sd;			//速度
	private String lc;			//里程
	private String dw;			//档位
	private String sydl;		//剩余电量(0~1)
	private String cmzt;		//车门状态, 3 为关门
	private boolean isConnected;
	private boolean isLogged;

	public String getSd() { return sd; }
	public String getLc() { return lc; }
	public String getDw() { return dw; }
	public String getSydl() { return sydl; }
	public String getCmzt() { return cmzt; }
	public boolean getIsConnected() { return isConnected; }
	public boolean getIsLogged() { return isLogged; }
}
