/*
 * Strategy for writing an address line into the view holder's address bar.
 */
package com.pelvonix.smp.viewhandler.component;

import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;

/** 在地址栏显示地址 */
public interface AddressHandler {
    void show(String address, RentedCarMapViewHanlder viewHolder);
}
