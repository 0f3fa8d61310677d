/*
 * Extends the map commander with marker bookkeeping and adapters. addMarker tracks a single
 * periodic marker and the selected marker. The click listener shifts the current clicked marker
 * into lastMarker, and the refresh methods redraw one of these markers from a View. The other
 * methods wrap the base listeners so callers receive local types such as LocationData,
 * MapStatusData, ReverseGeoCodeResultData and PoiInfoData. Map-status changes are also routed by
 * zoom level to a MapLevelCallback, and navigation hands a destination to NavigationImpl.
 */
package com.pelvonix.smp.lib.map;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.listener.LatLngCallback;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.listener.MapStatusListener;
import com.pelvonix.maplibrary.listener.OnMarkClickListener;
import com.pelvonix.maplibrary.listener.PoiSearchListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.maplibrary.navigation.NavigationImpl;
import com.pelvonix.smp.App;
import com.pelvonix.smp.lib.map.listener.MapLevelCallback;
import com.pelvonix.smp.lib.map.listener.MapLocationListener;
import com.pelvonix.smp.lib.map.listener.OnLocationChangeListener;
import com.pelvonix.smp.lib.map.listener.OnMapClickListener;
import com.pelvonix.smp.lib.map.listener.OnMapStatusChangeListener;
import com.pelvonix.smp.lib.map.listener.OnMarkerClickListener;
import com.pelvonix.smp.lib.map.listener.OnReverseGeoCodeListener;
import com.pelvonix.smp.lib.map.model.LocationData;
import com.pelvonix.smp.lib.map.model.MapStatusData;
import com.pelvonix.smp.lib.map.model.MarkData;
import com.pelvonix.smp.lib.map.model.PoiInfoData;
import com.pelvonix.smp.lib.map.model.ReverseGeoCodeResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机端地图：在 CarControlCommander 之上记住选中、上次点击和当前点击的标注，
 * 并把定位、检索结果转成 LocationData、PoiInfoData 等本地数据。
 */
public class LocationHelper extends CarControlCommander {
    private static final String TAG = "LocationHelper";
    /** 缩放级别低于此值显示城市，低于 STATION_ZOOM 显示区域，否则显示站点 */
    private static final float AREA_ZOOM = 11f, STATION_ZOOM = 14f;

    /**
     * selectedMarker and periodMarker are set in addMarker, and lastMarker and currentMarker are
     * set by marker clicks. Each may be null until then.
     */
    private Marker selectedMarker, lastMarker, currentMarker, periodMarker;

    public LocationHelper(Context context) {
        super(context);
    }

    @Override
    public Marker addMarker(View view, LatLngData latLng, MarkDataBase data) {
        // Plain MarkDataBase values skip all bookkeeping and are only drawn.
        MarkData markData = data instanceof MarkData ? (MarkData) data : null;
        // Removing the earlier periodic marker before drawing keeps at most one isSavePeriod
        // marker on the map through this method.
        if (markData != null && markData.isSavePeriod() && periodMarker != null) periodMarker.remove();
        Marker marker = super.addMarker(view, latLng, data);
        if (markData != null && markData.isSavePeriod()) periodMarker = marker;
        // A selected user_location marker is drawn but not recorded, so
        // refreshSelectedStationMarker keeps pointing at the last selected marker of another type.
        if (markData != null && markData.isSelect() && markData.markerType != MarkData.MarkerType.user_location) {
            selectedMarker = marker;
        }
        return marker;
    }

    /** 以 view 重绘上次点击的标注 */
    public void refreshLastMarker(View view) {
        refresh(lastMarker, view);
    }

    /** 以 view 重绘选中站点的标注 */
    public void refreshSelectedStationMarker(View view) {
        refresh(selectedMarker, view);
    }

    /** 以 view 重绘当前点击的标注 */
    public void refreshCurrentMarker(View view) {
        refresh(currentMarker, view);
    }

    private void refresh(Marker marker, View view) {
        // A null marker is skipped, so a refresh before any add or click does nothing. Otherwise
        // the view is rendered into a new icon on each call.
        if (marker != null) marker.setIcon(BitmapDescriptorFactory.fromView(view));
    }

    public void setOnMarkerClickListener(final OnMarkerClickListener<MarkDataBase> listener) {
        setListener(new OnMarkClickListener<Object>() {
            @Override
            public void onMarkClick(MarkDataBase<Object> markDataBase, Marker marker) {
                // The old current marker moves to lastMarker before the clicked one replaces it:
                // after clicks on A then B, lastMarker is A and currentMarker is B. The listener
                // runs after this update, so it can already refresh both.
                lastMarker = currentMarker;
                currentMarker = marker;
                listener.onMarkerClick(markDataBase);
            }
        });
    }

    public void setOnMapClickListener(final OnMapClickListener listener) {
        setListener(new LatLngCallback() {
            @Override
            public void onLatLngChanged(LatLngData latLngData) {
                listener.onMapClick2(latLngData);
            }
        });
    }

    /** 地图停止变化时通知 listener，并按缩放级别通知 level */
    public void setOnMapStatusChangeListener(final OnMapStatusChangeListener listener, final MapLevelCallback level) {
        setListener(new MapStatusListener() {
            @Override
            public void onStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onStatusChanging(MapStatus status) {
            }

            @Override
            public void onStatusChangeFinish(MapStatus status) {
                // The listener is told first, and then exactly one of the three level methods runs
                // for the final zoom.
                MapStatusData data = new MapStatusData(status);
                listener.onMapStatusChangeFinish(data);
                // Both comparisons are strict: zoom 10.5 calls showCity, 12 calls showArea, and 14
                // or above calls showStations.
                if (data.zoom < AREA_ZOOM) level.showCity(data);
                else if (data.zoom < STATION_ZOOM) level.showArea(data);
                else level.showStations(data);
            }

            @Override
            public void onStatusChange(MapStatus last, MapStatus current) {
            }
        });
    }

    public void setOnMapTouchListener(View.OnTouchListener listener) {
        // Goes straight to the inherited mapView.
        mapView.setOnTouchListener(listener);
    }

    /** 持续定位并报告位置变化；null 停止 */
    public void setOnLocationChangeListener(final OnLocationChangeListener listener) {
        setListener(listener == null ? null : new LocateListener() {
            @Override
            public void onLocated(BDLocation location) {
                listener.onLocationChanged(new LocationData(location));
            }

            @Override
            public void onLocateFailed() {
                if (App.DEBUG) Log.d(TAG, "location change failed");
            }
        });
    }

    /** 单次定位，成功时回调 */
    public void requestLocation(final MapLocationListener listener) {
        // A failed fix is only logged when App.DEBUG is set; unlike locate, the listener is not
        // called.
        requestLocation(new LocateListener() {
            @Override
            public void onLocated(BDLocation location) {
                listener.onLocationReceived(new LocationData(location));
            }

            @Override
            public void onLocateFailed() {
                if (App.DEBUG) Log.d(TAG, "requestLocation failed");
            }
        });
    }

    /** 单次定位，失败时回调 null */
    public void locate(final LocationListener listener) {
        requestLocation(new LocateListener() {
            @Override
            public void onLocated(BDLocation location) {
                listener.onLocationFinish(location);
            }

            @Override
            public void onLocateFailed() {
                // Failure is reported as a null location, so callers must check for null.
                listener.onLocationFinish(null);
            }
        });
    }

    public void reverseGeocode(LatLngData latLng, final OnReverseGeoCodeListener listener) {
        reverseGeocode(latLng, new com.pelvonix.maplibrary.listener.OnReverseGeoCodeListener() {
            @Override
            public void onReverseGeoCode(ReverseGeoCodeResult result) {
                listener.onAddressResolved(new ReverseGeoCodeResultData(result));
            }
        });
    }

    public void searchInCity(String keyword, String city, int pageSize, final PoiSearchListener<PoiInfoData> listener) {
        searchPoi(keyword, city, pageSize, new PoiSearchListener<PoiInfo>() {
            @Override
            public void onPoiResult(List<PoiInfo> list) {
                // A null search result is passed on as null, not as an empty list. Otherwise each
                // PoiInfo becomes a PoiInfoData carrying its name, address, city and coordinates.
                List<PoiInfoData> result = null;
                if (list != null) {
                    result = new ArrayList<>();
                    for (PoiInfo info : list) {
                        result.add(new PoiInfoData(info.name, info.address, info.city,
                                info.location.latitude, info.location.longitude));
                    }
                }
                listener.onPoiResult(result);
            }
        });
    }

    /** 用百度地图导航到 end */
    public void navigate(LatLngData end) {
        // The inherited context is cast to Activity, so this needs an Activity-backed helper. Only
        // the latitude and longitude of the destination are passed.
        new NavigationImpl((Activity) context).baiduNavi(end.getLatitude(), end.getLongitude());
    }

    /** 用高德地图导航到 destination */
    public void navigateExternally(LatLngData destination) {
        // Same as navigate, but through NavigationImpl.gaodeNavi.
        new NavigationImpl((Activity) context).gaodeNavi(destination.getLatitude(), destination.getLongitude());
    }
}
