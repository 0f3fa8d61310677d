/*
 * Read-only user data from a login response, with every field a string: customer id, session key,
 * level name, name, nickname, the ischeck value, portrait and recommend code.
 */
package com.pelvonix.smp.bean;

/** 登录返回的用户信息 */
public class LoginUser {
	private String customerid;
	private String sessionkey;
	private String customerlevelname;
	private String name;
	private String nickname;
	private String ischeck;
	private String portrait;
	private String recommendcode;

	public String getCustomerid() { return customerid; }
	public String getSessionkey() { return sessionkey; }
	public String getCustomerlevelname() { return customerlevelname; }
	public String getName() { return name; }
	public String getNickname() { return nickname; }
	public String getIscheck() { return ischeck; }
	public String getPortrait() { return portrait; }
	public String getRecommendcode() { return recommendcode; }
}
