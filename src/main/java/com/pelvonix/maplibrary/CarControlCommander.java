/*
 * Controls a Baidu MapView. setMapView hooks the map's marker-click, map-click and status-change
 * callbacks and forwards them to listener fields that the hooks read at event time; the map-click
 * callback is the exception, because it is captured when its adapter is built. Around that sit
 * marker placement and animation, camera moves, driving-route planning, reverse geocoding, POI
 * search, location fixes serving one continuous and many one-shot listeners, and launching
 * external map apps. One main-looper Handler runs both the status poll and the marker animations.
 * Most map methods use map without a null check, so setMapView must run first.
 */
package com.pelvonix.maplibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.pelvonix.maplibrary.listener.LatLngCallback;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.listener.MapEventListener;
import com.pelvonix.maplibrary.listener.MapLoadedListener;
import com.pelvonix.maplibrary.listener.MapStatusListener;
import com.pelvonix.maplibrary.listener.OnMarkClickListener;
import com.pelvonix.maplibrary.listener.OnReverseGeoCodeListener;
import com.pelvonix.maplibrary.listener.PoiSearchListener;
import com.pelvonix.maplibrary.listener.RouteSearchListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.maplibrary.navigation.NavigationImpl;
import com.pelvonix.maplibrary.overlay.RouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图操作：绑定 MapView，标注、路线、定位、检索，以及地图事件监听。
 * 标注携带的 MarkDataBase 保存在标注 extraInfo 的 "marker_data" 下。
 */
public class CarControlCommander {
    /**
     * Bundle key under which addMarker stores a marker's data and the click hook reads it back.
     */
    public static final String MARKER_DATA = "marker_data";
    private static final int ANIMATION_STEP_MS = 100;

    protected final Context context;
    /**
     * Runs the status poll and every marker animation; clearMap wipes all runnables on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected MapView mapView;
    private BaiduMap map;
    /**
     * Holds markers created by addMarker; rebinding empties this list without removing those
     * markers from the old map.
     */
    private final List<Marker> markers = new ArrayList<>();

    private OnMarkClickListener markClickListener;
    private LatLngCallback mapClickCallback;
    private MapStatusListener statusListener;
    /**
     * One-shot listener set by moveTo; it is fired and cleared on the next status-change finish.
     */
    private MapStatusListener pendingMoveListener;
    private MapLoadedListener loadedListener;
    private RouteSearchListener routeListener;

    private LocationClient locationClient;
    private LocateListener locateListener;
    /**
     * One-shot location listeners; each is told of exactly one fix or failure and is then dropped.
     */
    private final List<LocateListener> pendingLocates = new ArrayList<>();
    /**
     * Continuous interval in ms from startLocate; it defaults to 0, which makes the client stop
     * after the first fix.
     */
    private int scanSpan;

    private int refreshInterval;
    private MapStatus lastStatus;
    /**
     * Polls map status every refreshInterval ms and reports a change when zoom or centre latitude
     * or longitude differs from the previous poll; the first tick after startRefresh only records
     * a baseline, because lastStatus is null.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (map == null || statusListener == null || refreshInterval <= 0) return;
            MapStatus current = map.getMapStatus();
            if (lastStatus != null && (lastStatus.zoom != current.zoom
                    || lastStatus.target.latitude != current.target.latitude
                    || lastStatus.target.longitude != current.target.longitude)) {
                statusListener.onStatusChange(lastStatus, current);
            }
            // The baseline moves every tick, e.g. zoom 15 then 16 reports once, and a steady 16
            // afterwards reports nothing.
            lastStatus = current;
            handler.postDelayed(this, refreshInterval);
        }
    };

    public CarControlCommander(Context context) {
        this.context = context;
    }

    /** 绑定地图并设置默认界面 */
    public void bindMapView(MapView mapView) {
        setMapView(mapView);
        setupMap();
    }

    /** 只绑定地图，挂上标注点击、地图点击与状态变化的转发 */
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
        this.map = mapView.getMap();
        markers.clear();
        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extra = marker.getExtraInfo();
                MarkDataBase data = extra == null ? null : (MarkDataBase) extra.getSerializable(MARKER_DATA);
                // Returning false when there is no listener or no stored data leaves the click to
                // the map's default handling; true consumes it.
                if (markClickListener == null || data == null) return false;
                markClickListener.onMarkClick(data, marker);
                return true;
            }
        });
        // The adapter captures the callback current at this moment; setListener(LatLngCallback)
        // builds a new adapter when the callback changes.
        map.setOnMapClickListener(new BaiduMapClickAdapter(this, mapClickCallback));
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                if (statusListener != null) statusListener.onStatusChangeStart(status);
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
                if (statusListener != null) statusListener.onStatusChanging(status);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (statusListener != null) statusListener.onStatusChangeFinish(status);
                // Fired after the general listener and cleared before the call, so a moveTo issued
                // inside the callback keeps its own one-shot listener.
                if (pendingMoveListener != null) {
                    MapStatusListener l = pendingMoveListener;
                    pendingMoveListener = null;
                    l.onStatusChangeFinish(status);
                }
            }
        });
        notifyLoaded();
        startRefresh();
    }

    /** 默认界面：普通地图，无缩放按钮，不可俯视 */
    public void setupMap() {
        // Uses both mapView and map, so setMapView must come first; bindMapView does both in that
        // order.
        mapView.showZoomControls(false);
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setOverlookingGesturesEnabled(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setMapPadding(int padding) {
        map.setViewPadding(padding, padding, padding, padding);
    }

    public void setZoom(float zoom) {
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
    }

    public void moveTo(double latitude, double longitude) {
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    /** 移动到 point，移动前后通知 listener */
    public void moveTo(LatLngData point, MapStatusListener listener) {
        // The start callback fires at once with the current status; the finish callback waits for
        // the animation, and a second moveTo before it ends replaces the first listener, which
        // then never gets a finish.
        if (listener != null) listener.onStatusChangeStart(map.getMapStatus());
        pendingMoveListener = listener;
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(CoordinateConverter.convert(point)));
    }

    public Marker addMarker(View view, LatLngData latLng, MarkDataBase data) {
        Marker marker = (Marker) map.addOverlay(new MarkerOptions()
                .position(CoordinateConverter.convert(latLng))
                .icon(BitmapDescriptorFactory.fromView(view)));
        // Markers without data are still added and tracked, but their clicks never reach the
        // mark-click listener.
        if (data != null) {
            Bundle extra = new Bundle();
            extra.putSerializable(MARKER_DATA, data);
            marker.setExtraInfo(extra);
        }
        markers.add(marker);
        return marker;
    }

    /** 以 view 重绘标注并移到 latLng */
    public void updateMarker(Marker marker, View view, LatLngData latLng) {
        marker.setIcon(BitmapDescriptorFactory.fromView(view));
        marker.setPosition(CoordinateConverter.convert(latLng));
    }

    /** 移除一个标注 */
    public void removeMarker(Marker marker) {
        marker.remove();
        markers.remove(marker);
    }

    /** 只移除标注，保留路线 */
    public void clearMarkers() {
        for (Marker marker : markers) marker.remove();
        markers.clear();
    }

    /** 移除全部覆盖物（标注、路线、信息窗） */
    public void clearOverlays() {
        if (map != null) map.clear();
        markers.clear();
    }

    /** 重置地图：清除覆盖物，停止定位、状态刷新与标注的移动 */
    public void clearMap() {
        clearOverlays();
        stopLocation();
        // A null token removes every runnable on the handler, both the poll and pending
        // animations; polling resumes only through setMapView, setRefreshInterval or
        // setListener(MapStatusListener).
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        clearMap();
        setListener((MapEventListener) null);
    }

    /** null 清除全部监听；否则按其实现的类型设置 */
    public void setListener(MapEventListener listener) {
        // Each typed setter always runs, so any type the listener does not implement is cleared,
        // e.g. passing a pure LocateListener removes an existing mark-click listener. The side
        // effects of each setter, such as starting location or restarting the poll, still happen.
        setListener(listener instanceof OnMarkClickListener ? (OnMarkClickListener) listener : null);
        setListener(listener instanceof LatLngCallback ? (LatLngCallback) listener : null);
        setListener(listener instanceof LocateListener ? (LocateListener) listener : null);
        setListener(listener instanceof MapStatusListener ? (MapStatusListener) listener : null);
        setListener(listener instanceof MapLoadedListener ? (MapLoadedListener) listener : null);
        setListener(listener instanceof RouteSearchListener ? (RouteSearchListener) listener : null);
    }

    public void setListener(OnMarkClickListener listener) {
        markClickListener = listener;
    }

    public void setListener(LatLngCallback callback) {
        mapClickCallback = callback;
        // The old adapter holds the old callback, so a new adapter is installed; with no map bound
        // yet, the next setMapView picks up the field.
        if (map != null) map.setOnMapClickListener(new BaiduMapClickAdapter(this, callback));
    }

    public void setListener(MapStatusListener listener) {
        statusListener = listener;
        startRefresh();
    }

    /** 地图加载完成（绑定的 MapView 完成布局）后回调 */
    public void setListener(MapLoadedListener listener) {
        loadedListener = listener;
        // With a view bound, the callback is posted right away, so it can fire again on each call
        // or rebind.
        notifyLoaded();
    }

    /** 每次路线规划结果都会通知的监听 */
    public void setListener(RouteSearchListener listener) {
        routeListener = listener;
    }

    /** 设置持续的定位监听并立即定位一次；null 停止定位 */
    public void setListener(LocateListener listener) {
        locateListener = listener;
        // A null listener leaves the client running while one-shot requests still wait for their
        // fix.
        if (listener != null) startLocation();
        else if (pendingLocates.isEmpty()) stopLocation();
    }

    /** 按 intervalMs 间隔持续定位 */
    public void startLocate(int intervalMs, LocateListener listener) {
        // Set before setListener, because startLocation reads scanSpan when it builds the options.
        scanSpan = intervalMs;
        setListener(listener);
    }

    /** 单次定位 */
    public void requestLocation(LocateListener listener) {
        pendingLocates.add(listener);
        startLocation();
    }

    /** 状态刷新间隔（毫秒），按此间隔报告 MapStatusListener.onStatusChange */
    public void setRefreshInterval(int intervalMs) {
        refreshInterval = intervalMs;
        startRefresh();
    }

    private void notifyLoaded() {
        if (mapView == null || loadedListener == null) return;
        // Posted through the view rather than the handler, so clearMap does not cancel it; the
        // listener is re-read when it runs.
        mapView.post(new Runnable() {
            @Override
            public void run() {
                if (loadedListener != null) loadedListener.onMapLoaded();
            }
        });
    }

    private void startRefresh() {
        // Removing before posting keeps at most one poll chain alive, and clearing lastStatus
        // makes the first tick a baseline only.
        handler.removeCallbacks(refreshTask);
        lastStatus = null;
        if (map != null && statusListener != null && refreshInterval > 0) handler.post(refreshTask);
    }

    private void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    onLocation(location);
                }
            });
        }
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // A continuous listener keeps its interval, e.g. 5000 ms from startLocate; one-shot use
        // alone passes 0.
        option.setScanSpan(locateListener != null ? scanSpan : 0);
        locationClient.setLocOption(option);
        if (locationClient.isStarted()) locationClient.requestLocation();
        else locationClient.start();
    }

    private void stopLocation() {
        if (locationClient != null) locationClient.stop();
    }

    private void onLocation(BDLocation location) {
        // Pending requests are copied and cleared before any callback runs, so a requestLocation
        // made inside a callback is queued for a later fix; the continuous listener is told last.
        List<LocateListener> listeners = new ArrayList<>(pendingLocates);
        pendingLocates.clear();
        if (locateListener != null) listeners.add(locateListener);
        boolean ok = isValid(location);
        for (LocateListener l : listeners) {
            if (ok) l.onLocated(location);
            else l.onLocateFailed();
        }
        // Stops when there is no continuous listener or the interval is 0 or less, e.g.
        // startLocate(0, l) notifies l once and then stops, even though l stays set.
        if (locateListener == null || scanSpan <= 0) stopLocation();
    }

    /** 定位失败时经纬度为 0（或极小值） */
    static boolean isValid(BDLocation location) {
        // Valid if either coordinate differs from 0 by more than 1e-6 degrees, e.g. (0, 0) fails
        // while (0, 116.4) passes.
        return location != null && (Math.abs(location.getLatitude()) > 1e-6 || Math.abs(location.getLongitude()) > 1e-6);
    }

    /** 驾车路线规划，结果交给 listener 和 setListener(RouteSearchListener) 设置的监听 */
    public void planRoute(LatLngData from, LatLngData to, final RouteSearchListener listener) {
        final RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                search.destroy();
                // A null result, a missing route list and an empty one are all reported as
                // onNoResult.
                boolean none = result == null || result.getRouteLines() == null || result.getRouteLines().isEmpty();
                // The per-call listener is told first, then the shared one; either may be null,
                // and one object in both slots is told twice.
                for (RouteSearchListener l : new RouteSearchListener[]{listener, routeListener}) {
                    if (l == null) continue;
                    if (none) l.onNoResult();
                    else l.onDrivingRouteResult(result);
                }
            }
        });
        search.drivingSearch(new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(CoordinateConverter.convert(from)))
                .to(PlanNode.withLocation(CoordinateConverter.convert(to))));
    }

    /**
     * 把 marker（以 view 为图标、title 为标题）沿路线从起点移到终点；animate 时用 seconds 秒匀速移动。
     */
    public void showRouteInfo(String title, final Marker marker, View view, DrivingRouteLine line, boolean animate, int seconds) {
        marker.setTitle(title);
        marker.setIcon(BitmapDescriptorFactory.fromView(view));
        // Movement is a straight-line interpolation between start and terminal, not along the
        // route's path.
        final LatLng from = line.getStarting().getLocation(), to = line.getTerminal().getLocation();
        // e.g. seconds 3 gives 3000 / 100 = 30 steps; 0 or a negative value still gives 1 step,
        // and animate false gives one step that jumps straight to the end.
        final int steps = animate ? Math.max(1, seconds * 1000 / ANIMATION_STEP_MS) : 1;
        // 同一标注的新路线取代还没走完的旧路线
        handler.removeCallbacksAndMessages(marker);
        long now = SystemClock.uptimeMillis();
        for (int i = 1; i <= steps; i++) {
            final double f = (double) i / steps;
            // Each runnable carries the marker as its token and is timed from one shared start
            // time; step i lands at fraction i/steps, so the last step reaches the terminal
            // exactly.
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    marker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                            from.longitude + (to.longitude - from.longitude) * f));
                }
            }, marker, now + (animate ? (long) i * ANIMATION_STEP_MS : 0));
        }
    }

    public RouteOverlay addRouteOverlay(DrivingRouteLine line) {
        return new RouteOverlay(map, line);
    }

    public void reverseGeocode(LatLngData latLng, final OnReverseGeoCodeListener listener) {
        final GeoCoder coder = GeoCoder.newInstance();
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Forward geocoding is never requested here; this handler only releases the coder
                // if such a result arrives.
                coder.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                coder.destroy();
                listener.onReverseGeoCode(result);
            }
        });
        coder.reverseGeoCode(new ReverseGeoCodeOption().location(CoordinateConverter.convert(latLng)));
    }

    /** 城市内关键字检索 */
    public void searchPoi(String keyword, String city, int pageSize, final PoiSearchListener<PoiInfo> listener) {
        final PoiSearch search = PoiSearch.newInstance();
        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                search.destroy();
                listener.onPoiResult(result == null ? null : result.getAllPoi());
            }
        });
        search.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageCapacity(pageSize));
    }

    /** 打开百度地图 */
    public void confirmCommand() {
        openApp(NavigationImpl.BAIDU_MAP, R.string.no_baidu_map_installed);
    }

    /** 打开高德地图 */
    public void cancelCommand() {
        openApp(NavigationImpl.GAODE_MAP, R.string.no_a_map_installed);
    }

    private void openApp(String pkg, int notInstalled) {
        // A null launch intent means the package has no launchable entry, for example when it is
        // not installed; the given string resource is then shown as a short toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            Toast.makeText(context, notInstalled, Toast.LENGTH_SHORT).show();
            return;
        }
        // Needed when context is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
