/*
 * Reports a location fix as a BDLocation, or reports that locating failed.
 */
package com.pelvonix.maplibrary.listener;

import com.baidu.location.BDLocation;

/** 定位结果 */
public interface LocateListener extends MapEventListener {
    void onLocated(BDLocation location);

    void onLocateFailed();
}
