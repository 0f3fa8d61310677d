/*
 * Holds the key constant used for saving car detail data.
 */
package com.pelvonix.smp.constans;

public class CarControlerConstans {
	  public final static String CarControlerSP="CarControlerSP";   //保存的车辆详情key
}
