/*
 * Read-only holder for one fee entry's rent type string.
 */
package com.pelvonix.smp.bean;

/** 价格说明中的计费项 */
public class Displayfeeinfos {
	private String renttype;	//租金类型

	public String getRenttype() { return renttype; }
}
