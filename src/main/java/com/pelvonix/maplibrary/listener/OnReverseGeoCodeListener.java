/*
 * Receives a reverse geocoding result; unlike the map listeners, it is not a MapEventListener
 * subtype.
 */
package com.pelvonix.maplibrary.listener;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/** 逆地理编码结果 */
public interface OnReverseGeoCodeListener {
    void onReverseGeoCode(ReverseGeoCodeResult result);
}
