/*
 * Payload attached to one marker on the official-car map: a MarkerType saying what the marker
 * shows, its LatLngData position and an optional OfficialStation, all set through plain setters.
 */
package com.pelvonix.smp.model;

import com.pelvonix.maplibrary.model.LatLngData;

import java.io.Serializable;

/** 公务车地图标记的数据 */
public class OfficialCarMarkData implements Serializable {
    private MarkerType markerType;
    private LatLngData latLngData;
    private OfficialStation officialStation;

    public MarkerType getMarkerType() { return markerType; }
    public void setMarkerType(MarkerType markerType) { this.markerType = markerType; }
    public LatLngData getLatLngData() { return latLngData; }
    public void setLatLngData(LatLngData latLngData) { this.latLngData = latLngData; }
    public OfficialStation getOfficialStation() { return officialStation; }
    public void setOfficialStation(OfficialStation officialStation) { this.officialStation = officialStation; }

    /**
     * The constant names are lowercase, so name() and valueOf() use "station", "car" and
     * "user_location" exactly.
     */
    public enum MarkerType {
        station, car, user_location
    }
}
