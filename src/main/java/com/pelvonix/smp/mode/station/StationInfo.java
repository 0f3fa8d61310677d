/*
 * ORMLite-mapped station row keyed by ssid. Every field has a database column, and every field
 * except cityid has both a getter and a setter.
 */
package com.pelvonix.smp.mode.station;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** 网点, 从服务器更新后保存在本地数据库 */
@DatabaseTable(tableName = "station_info")
public class StationInfo implements Serializable {
    /**
     * Primary key, so createOrUpdate with the same ssid replaces the stored station instead of
     * adding one.
     */
    @DatabaseField(id = true)
    private long ssid;
    /**
     * Public, and also exposed through its accessors.
     */
    @DatabaseField
    public String stationname;
    @DatabaseField
    private String stationaddress;
    /**
     * Stored as text, although the setter takes a long.
     */
    @DatabaseField
    private String areaid;
    @DatabaseField
    private String cityid;
    @DatabaseField
    private double latitude;
    /**
     * The longtitude spelling also names the column, since no columnName is given.
     */
    @DatabaseField
    private double longtitude;
    @DatabaseField
    private int canusenum;

    public long getSsid() { return ssid; }
    public void setSsid(long ssid) { this.ssid = ssid; }
    public String getStationname() { return stationname; }
    public void setStationname(String stationname) { this.stationname = stationname; }
    public String getStationaddress() { return stationaddress; }
    public void setStationaddress(String stationaddress) { this.stationaddress = stationaddress; }
    public String getAreaid() { return areaid; }
    /**
     * Converts to text, e.g. setAreaid(310) stores "310", which getAreaid then returns.
     */
    public void setAreaid(long areaid) { this.areaid = String.valueOf(areaid); }
    public void setCityid(String cityid) { this.cityid = cityid; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongtitude() { return longtitude; }
    public void setLongtitude(double longtitude) { this.longtitude = longtitude; }
    public int getCanusenum() { return canusenum; }
    public void setCanusenum(int canusenum) { this.canusenum = canusenum; }
}
