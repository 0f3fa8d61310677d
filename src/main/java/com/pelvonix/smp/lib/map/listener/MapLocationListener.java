/*
 * Abstract callback that receives one location fix wrapped as LocationData.
 */
package com.pelvonix.smp.lib.map.listener;

import com.pelvonix.smp.lib.map.model.LocationData;

/** 定位成功时回调 */
public abstract class MapLocationListener {
    public abstract void onLocationReceived(LocationData locationData);
}
