/*
 * Wraps a reverse geocode result and keeps only its address string.
 */
package com.pelvonix.smp.lib.map.model;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/** 逆地理编码得到的地址，无结果时为 null */
public class ReverseGeoCodeResultData {
    private final String mAddress;

    public ReverseGeoCodeResultData(ReverseGeoCodeResult result) {
        // Checking result first avoids a NullPointerException when the search returns nothing.
        mAddress = result == null ? null : result.getAddress();
    }

    public String getmAddress() {
        return mAddress;
    }
}
