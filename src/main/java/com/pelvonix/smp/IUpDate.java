/*
 * Declares a single method, getVersion, that takes no arguments and returns nothing.
 */
package com.pelvonix.smp;

public  interface IUpDate {
	public void getVersion();
}
