/*
 * Marker payload for the map: a MarkerType tag plus data stored through the base class setData.
 * Depending on the constructor, that data is a Station, an OrderCar or a LatLngData. getStation
 * casts it back to a Station. The select and savePeriod flags are plain state that callers set and
 * read.
 */
package com.pelvonix.smp.lib.map.model;

import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.Station;

/** 司机端地图上的标注数据：用户位置、站点、取还车站点或车辆 */
public class MarkData extends MarkDataBase<Object> {
    private static final long serialVersionUID = 1L;

    public enum MarkerType {
        user_location, stations, location, car
    }

    public MarkerType markerType;
    /** 选中的站点标注 */
    private boolean select;
    /** 周期刷新的标注（如用户头像），新的加入时替换旧的 */
    private boolean savePeriod;

    public MarkData(MarkerType markerType, Station station) {
        this.markerType = markerType;
        setData(station);
    }

    public MarkData(OrderCar car) {
        markerType = MarkerType.car;
        setData(car);
    }

    /** type 为 MarkerType 的序号，0 为用户位置 */
    public MarkData(LatLngData latLng, int type) {
        // Indexes by declaration order: 0 is user_location, 1 stations, 2 location and 3 car. Any
        // other type throws ArrayIndexOutOfBoundsException.
        markerType = MarkerType.values()[type];
        setData(latLng);
    }

    public Station getStation() {
        return (Station) getData();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSavePeriod() {
        return savePeriod;
    }

    public void setSavePeriod(boolean savePeriod) {
        this.savePeriod = savePeriod;
    }
}
