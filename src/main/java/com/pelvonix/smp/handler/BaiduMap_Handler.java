/*
 * Wraps one BaiduMap for a screen. It turns station, charging pile and pre-occupied lists into
 * markers, moves and zooms the camera, toggles gestures and shows info windows. Each marker
 * carries a title string naming its kind and a Bundle holding its data object. Location tracking
 * runs through static methods that share one LocationClient field, independent of any instance;
 * startDingwei stops the previous client before creating a new one.
 */
package com.pelvonix.smp.handler;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.pelvonix.smp.R;
import com.pelvonix.smp.bean.FindCarBodyBean;
import com.pelvonix.smp.entity.Station;

import java.util.List;

import taldabex.sdk.loading.LoadingDialog;

public class BaiduMap_Handler implements View.OnClickListener {
    private BaiduMap mBaiduMap;

    private Activity activity;

    /**
     * Bundle key for the data object of station and charging pile markers. setMarkByLagLan also
     * reads it to choose the icon.
     */
    public static final String MARK_INFO = "MARK_INFO";
    /**
     * Shared by all instances and replaced on each startDingwei call. stopDingwei stops whatever
     * client is stored here.
     */
    public static LocationClient mLocClient;

    private LoadingDialog dialog;

    //车站覆盖物
    private Marker stationMarker;

    //其他用户预占电子车站
    private Marker presetstationMarker;

    //其他用户预占充电桩
    private Marker presetchargingpileMarker;


    public BaiduMap_Handler(BaiduMap mBaiduMap, Activity activity) {
        this.mBaiduMap = mBaiduMap;
        this.activity = activity;
        dialog = new LoadingDialog(activity);
    }


    /**
     * 地图滑动及缩放的控制
     *
     * @param bool
     */
    public void mapUIIsAction(boolean bool) {
        // Applies the same flag to pan, zoom, rotate and overlook gestures, so false freezes all
        // four.
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(bool);//平移手势
        uiSettings.setZoomGesturesEnabled(bool);//缩放手势
        uiSettings.setRotateGesturesEnabled(bool);//旋转手势

        // 俯视手势
        uiSettings.setOverlookingGesturesEnabled(bool);

    }

    /**
     * 设置地图车站标注
     */
    public void setMapMarkData(BaiduMap mBaiduMap, List<Station> allStations) {
        if (allStations != null) {
            for (Station stationsStation : allStations) {
                // A zero latitude or longitude counts as missing, so that station gets no marker;
                // for example, (0, 116.4) is skipped.
                if (stationsStation.getLatitude() != 0 && stationsStation.getLongtitude() != 0) {
                    LatLng latLng = new LatLng(stationsStation.getLatitude(), stationsStation.getLongtitude());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(MARK_INFO, stationsStation);
                    setMarkByLagLan(latLng, "stationMarker", bundle, 0);
                }
            }
        }

    }

    /**
     * 设置其他用户预占充电桩点标记
     *
     * @param mBaiduMap
     * @param presetchargingpiles
     */
    public void setMapPresetchargingpileMark(BaiduMap mBaiduMap, List<FindCarBodyBean.Presetchargingpile> presetchargingpiles) {
        if (presetchargingpiles != null) {
            for (FindCarBodyBean.Presetchargingpile presetchargingpile : presetchargingpiles) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.home_presetchargingpile);
                // Coordinates arrive as strings with no null check. A null or non-numeric value
                // makes Double.parseDouble throw, which stops the loop and leaves earlier markers
                // in place.
                LatLng latLng = new LatLng(Double.parseDouble(presetchargingpile.getLatitude()), Double.parseDouble(presetchargingpile.getLongtitude()));

                // zIndex 3 sets this marker's stacking order against other overlays. The field
                // keeps only the most recently added marker.
                presetchargingpileMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(bitmap).draggable(false).zIndex(3));
                Bundle bundle = new Bundle();
                // Unlike the MARK_INFO markers, the bundle key here matches the title string.
                bundle.putSerializable("presetchargingpileMarker", presetchargingpile);
                presetchargingpileMarker.setExtraInfo(bundle);
                presetchargingpileMarker.setTitle("presetchargingpileMarker");
            }
        }
    }

    /**
     * 设置其他用户预占车站标记
     *
     * @param mBaiduMap
     * @param presetstations
     */
    public void setMapPresetstationMark(BaiduMap mBaiduMap, List<FindCarBodyBean.Presetstation> presetstations) {
        if (presetstations != null) {

            // One icon is built before the loop and reused for every pre-occupied station marker.
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.home_presetstation);

            for (FindCarBodyBean.Presetstation presetstation : presetstations) {
                // As with charging piles, string coordinates are parsed without checks, and
                // presetstationMarker ends up holding only the last marker.
                LatLng latLng = new LatLng(Double.parseDouble(presetstation.getLatitude()), Double.parseDouble(presetstation.getLongtitude()));
                presetstationMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(bitmap).draggable(false));
                Bundle bundle = new Bundle();
                bundle.putSerializable("presetstationMarker", presetstation);
                presetstationMarker.setExtraInfo(bundle);
                presetstationMarker.setTitle("presetstationMarker");
            }
        }
    }

    /**
     * 设置充电桩点标记
     *
     * @param mBaiduMap
     * @param chargingpiles
     */
    public void setMapchargingpileMark(BaiduMap mBaiduMap, List<FindCarBodyBean.Chargingpile> chargingpiles) {
        if (chargingpiles != null) {
            for (FindCarBodyBean.Chargingpile chargingpile : chargingpiles) {

                // Only null coordinates are filtered out; an empty or non-numeric string still
                // reaches parseDouble and throws.
                if (chargingpile.getLatitude() != null && chargingpile.getLongtitude() != null) {
                    LatLng latLng = new LatLng(Double.parseDouble(chargingpile.getLatitude()), Double.parseDouble(chargingpile.getLongtitude()));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(MARK_INFO, chargingpile);
                    // A non-zero icon id makes setMarkByLagLan use the drawable directly instead
                    // of inflating a view.
                    setMarkByLagLan(latLng, "chargingpileMarker", bundle, R.drawable.icon_chargingpile_mark_normol);
                }
            }
        }
    }


    /**
     * Builds the LatLng from separate latitude and longitude values and delegates to the overload
     * below.
     */
    public void setMarkByLagLan(double lag, double lan, String tile, Bundle bundle, int iconid) {
        LatLng latLng = new LatLng(lag, lan);
        setMarkByLagLan(latLng, tile, bundle, iconid);
    }

    /**
     * 添加标注；iconid 为 0 时按 bundle 中的数据生成车站或还车点视图作为图标
     */
    public void setMarkByLagLan(LatLng latLng, String tile, Bundle bundle, int iconid) {
        // With no map, nothing is added and no error is raised.
        if (mBaiduMap != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            BitmapDescriptor mBitmapDescriptor;

            // Icon id 0 needs a non-null bundle, because its MARK_INFO entry picks the view. A
            // Station gets the car-count layout; anything else gets the return-station layout.
            if (iconid == 0) {
                if (bundle.getSerializable(MARK_INFO) instanceof Station) {
                    View markview = LayoutInflater.from(activity).inflate(R.layout.ic_stationmark, null);
                    TextView tv_strcar = (TextView) markview.findViewById(R.id.text_usefulCar);

                    Station station = (Station) bundle.getSerializable(MARK_INFO);
                    // A station with canusenum 3 shows "3辆" on its marker.
                    tv_strcar.setText(station.getCanusenum() + "辆");

                    mBitmapDescriptor = BitmapDescriptorFactory.fromView(markview);
                } else {
                    View markview = LayoutInflater.from(activity).inflate(R.layout.return_carstation, null);
                    mBitmapDescriptor = BitmapDescriptorFactory.fromView(markview);

                }

            } else {
                mBitmapDescriptor = BitmapDescriptorFactory
                        .fromResource(iconid);
            }
            options.icon(mBitmapDescriptor);
            // Title and bundle are attached after the marker is added. A null bundle is accepted
            // only on the non-zero icon path, as setDinwei uses it.
            final Marker marker = (Marker) (mBaiduMap.addOverlay(options));
            marker.setTitle(tile);
            marker.setExtraInfo(bundle);
        }
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * 开始定位用户
     */
    public static void startDingwei(BDLocationListener myLocationListener, Activity activity) {
        // Stopping first keeps an earlier client from running alongside the new one, which then
        // replaces it in the shared field.
        stopDingwei();
        mLocClient = new LocationClient(activity.getApplicationContext());
        mLocClient.registerLocationListener(myLocationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIgnoreKillProcess(false);//设置为false，定位服务在杀死后不会重新启动。
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);//详细地址
        mLocClient.setLocOption(option);
        // The listener receives results only after start; stopDingwei must be called to end
        // updates.
        mLocClient.start(); // 调用此方法开始定位

    }

    public static void stopDingwei() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * Builds a client with the same listener, coordinate type and address settings as
     * startDingwei, but without forcing GPS. It is not started and not stored in mLocClient, so
     * stopDingwei cannot stop it; the caller must start and stop it.
     */
    public static LocationClient getLocClient(Activity activity, BDLocationListener myLocationListener) {
        LocationClient mLocClient = new LocationClient(activity.getApplicationContext());
        mLocClient.registerLocationListener(myLocationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setIgnoreKillProcess(false);//设置为false，定位服务在杀死后不会重新启动。
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);//详细地址
        mLocClient.setLocOption(option);
        return mLocClient;

    }

    /**
     * 将地图中心移到指定点，缩放级别小于15时先放大到15
     */
    public void setCenter(LatLng point) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point);
        if (mBaiduMap != null) {
            // A map zoomed out below 15 is first set to 15; a map already at 17 keeps its zoom and
            // only moves.
            if (mBaiduMap.getMapStatus().zoom < 15) {
                setZoom(15);
            }
            // This builder sets only the target, so the update recentres the map.
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(builder.build());
            mBaiduMap.setMapStatus(msu);
        }


    }

    /**
     * 设置缩放级
     */
    public void setZoom(int zoom) {
        // Changes only the zoom level. It assumes mBaiduMap is non-null; setCenter calls it only
        // after its own check.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoom);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(msu);

    }


    public void setDinwei(BDLocation location) {
        // Adds a marker titled "定位" with the my-location icon and no bundle, then centres on the
        // fix. The final setZoom(15) forces level 15 even when the map was closer.
        setMarkByLagLan(location.getLatitude(), location.getLongitude(), "定位", null, R.drawable.icon_mylocal_nearsearch);
        setCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        setZoom(15);
    }


    /**
     * 显示一个信息窗口
     *
     * @param view      信息窗口展示的View
     * @param point     信息窗口展示的View的位置
     * @param yOffset   信息窗口相对于point在y轴的偏移量，可以使用负值
     */
    public void showinfoWindow(View view, LatLng point, int yOffset) {
        InfoWindow mInfoWindow = new InfoWindow(view, point, yOffset);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    public BaiduMap getmBaiduMap() {
        return mBaiduMap;
    }

    /**
     * Callback contract for moving the map to a point, given either as separate latitude and
     * longitude or as a LatLng.
     */
    public interface MyMapConter {
        void moveMap(double lag, double lan);

        void moveMap(LatLng latLng);
    }
}
