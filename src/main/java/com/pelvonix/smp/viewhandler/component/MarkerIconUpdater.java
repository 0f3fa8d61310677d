/*
 * Draws station markers from one inflated layout. render puts an icon and a text into that single
 * view and returns it. updateIcon hands the rendered view to the map commander for an existing
 * marker.
 */
package com.pelvonix.smp.viewhandler.component;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;

/** 以站点图标和数字重绘站点标注 */
public class MarkerIconUpdater {
    /**
     * One view is reused by every render call, so a view returned earlier changes when render runs
     * again.
     */
    private final View markView;
    private final ImageView iconView;
    private final TextView countView;

    public MarkerIconUpdater(Activity activity) {
        markView = LayoutInflater.from(activity).inflate(R.layout.layout_station, null);
        iconView = (ImageView) markView.findViewById(R.id.iv_station_icon);
        countView = (TextView) markView.findViewById(R.id.tv_station_car_num);
    }

    /** 以 iconRes 和 text 画出站点标注的视图 */
    public View render(String text, int iconRes) {
        iconView.setImageResource(iconRes);
        countView.setText(text);
        return markView;
    }

    public void updateIcon(CarControlCommander map, Marker marker, String text, int iconRes) {
        // The marker's own position is passed back as BAIDU coordinates, so it stays where it is.
        map.updateMarker(marker, render(text, iconRes), new LatLngData(marker.getPosition().latitude,
                marker.getPosition().longitude, LatLngData.LatLngType.BAIDU));
    }
}
