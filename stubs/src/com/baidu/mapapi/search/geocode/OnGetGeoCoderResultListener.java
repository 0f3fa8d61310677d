// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): answers from the request, asynchronously on the main looper.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
