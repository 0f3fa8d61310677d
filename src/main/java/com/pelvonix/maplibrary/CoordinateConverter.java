/*
 * Converts a LatLngData into the Baidu LatLng the map draws with. Only the static convert does any
 * work; the constructor stores nothing.
 */
package com.pelvonix.maplibrary;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.pelvonix.maplibrary.model.LatLngData;

/** 把 LatLngData 转成地图所用的百度坐标 */
public class CoordinateConverter {
    /** 坐标换算不依赖地图状态，map 仅表示为哪张地图换算 */
    public CoordinateConverter(BaiduMap map) {
    }

    /** GPS 坐标经百度 SDK 转换，百度坐标原样使用 */
    public static LatLng convert(LatLngData data) {
        LatLng latLng = new LatLng(data.getLatitude(), data.getLongitude());
        // A BAIDU type is returned unchanged. A null type also takes this branch, because null is
        // not GPS.
        if (data.getType() != LatLngData.LatLngType.GPS) return latLng;
        return new com.baidu.mapapi.utils.CoordinateConverter()
                .from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.GPS).coord(latLng).convert();
    }
}
