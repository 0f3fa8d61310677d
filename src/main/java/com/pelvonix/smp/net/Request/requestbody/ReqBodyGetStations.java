/*
 * Serializable body for the getstations service that holds an area id and city code plus four
 * strings named like the station, preset station, charging pile and preset charging pile data that
 * StationRequestCallBack reads from the reply. It extends RequestBody directly and only stores
 * values.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyGetStations extends RequestBody {
    public static final String GET_STATIONS="getstations";
    String areaid;
    String citycode;
    /**
     * These four are plain strings here, although the reply parsed in StationRequestCallBack holds
     * them as lists; no defaults are set.
     */
    String station;
    String presetstation;
    String chargingpile;
    String presetchargingpile;

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getPresetstation() {
        return presetstation;
    }

    public void setPresetstation(String presetstation) {
        this.presetstation = presetstation;
    }

    public String getChargingpile() {
        return chargingpile;
    }

    public void setChargingpile(String chargingpile) {
        this.chargingpile = chargingpile;
    }

    public String getPresetchargingpile() {
        return presetchargingpile;
    }

    public void setPresetchargingpile(String presetchargingpile) {
        this.presetchargingpile = presetchargingpile;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

}
