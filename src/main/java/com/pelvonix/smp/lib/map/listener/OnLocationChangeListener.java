/*
 * Single-method callback handed a LocationData each time the position changes.
 */
package com.pelvonix.smp.lib.map.listener;

import com.pelvonix.smp.lib.map.model.LocationData;

/** 持续定位时位置更新 */
public interface OnLocationChangeListener {
    void onLocationChanged(LocationData locationData);
}
