/*
 * Binds stations to list rows, highlighting the one whose name matches selectedName and filling a
 * secondary cell according to a display mode. In available-cars mode, the cell shows the rentable
 * count. In distance mode, it shows the distance from a center point in kilometres, or "距离未知"
 * until setCenter has supplied a center.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.util.List;

public class StationAdapter extends ListBaseAdapter<Station> {
    /**
     * Display modes passed to the constructor. Any other value leaves the secondary cell
     * untouched.
     */
    public static final int MODE_CAN_USE=1;
    public static final int MODE_DISTANCE=2;

    private int mode;//网点列表显示模式,1-可用车辆 2-距离远近

    private LatLng center;//中心点

    /**
     * The station name to highlight. A null or empty value highlights no row.
     */
    public String selectedName;

    public StationAdapter(Context context, List<Station> list, int layoutId, int mode, String stationName) {
        super(context, list, layoutId);
        this.mode=mode;
        selectedName = stationName;
    }

    @Override
    protected void bindView(ItemViewHolder holder, Station model, int position) {
        Station station = model;

        TextView tv_station_name=(TextView) holder.findView(R.id.tv_station_name);
        tv_station_name.setText(station.getStationname());
        // The text color is set in both branches so a reused row loses an earlier highlight.
        if (selectedName != null && !selectedName.equals("") && selectedName.equals(station.stationname)){
            tv_station_name.setTextColor(ContextCompat.getColor(context, R.color.blue));
        } else {
            tv_station_name.setTextColor(ContextCompat.getColor(context, R.color.black_str6));
        }
        tv_station_name.setSelected(true);

        switch(mode){
            case MODE_CAN_USE:
                holder.setText(R.id.tv_station_more, "可租"+station.getCanusenum()+"辆");
                break;
            case MODE_DISTANCE:
                // DistanceUtil.getDistance gives metres, and dividing by 1000 gives kilometres.
                // For example, 2500 m becomes 2.5, which formatDecimal renders before "KM" is
                // appended.
                if(center!=null){
                    holder.setText(R.id.tv_station_more,NumberFormatUtil.formatDecimal(DistanceUtil.getDistance(center,new LatLng(station.getLatitude(),station.getLongtitude()))/1000)+"KM");
                }else{
                    holder.setText(R.id.tv_station_more,"距离未知");
                }
                break;
        }
    }

    /**
     * Returns the adapter so the call can be chained after construction. Rows bound before a
     * center is set show the unknown-distance text until they are bound again.
     */
    public StationAdapter setCenter(LatLng center){
        this.center=center;
        return this;
    }

}
