/*
 * Holds the station query reply as four independent lists, each with its own element type:
 * stations, preset stations, charging piles and preset charging piles. Each list is set and read
 * on its own, so any of them can be null while the others hold data.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/*根据类型查询地址信息信息   */
public class ResBodyGetStations extends ResBodyBase implements Serializable {
    /**
     * All four lists carry the same note; the element type is what tells them apart.
     */
    List<ResBodyGetStations_station> station;//地址
    List<ResBodyGetStations_presetstation> presetstation;//地址
    List<ResBodyGetStations_chargingpile> chargingpile;//地址
    List<ResBodyGetStations_presetchargingpile> presetchargingpile;//地址

    public List<ResBodyGetStations_station> getStation() {
        return station;
    }

    public void setStation(List<ResBodyGetStations_station> station) {
        this.station = station;
    }

    public List<ResBodyGetStations_presetstation> getPresetstation() {
        return presetstation;
    }

    public void setPresetstation(List<ResBodyGetStations_presetstation> presetstation) {
        this.presetstation = presetstation;
    }

    public List<ResBodyGetStations_chargingpile> getChargingpile() {
        return chargingpile;
    }

    public void setChargingpile(List<ResBodyGetStations_chargingpile> chargingpile) {
        this.chargingpile = chargingpile;
    }

    public List<ResBodyGetStations_presetchargingpile> getPresetchargingpile() {
        return presetchargingpile;
    }

    public void setPresetchargingpile(List<ResBodyGetStations_presetchargingpile> presetchargingpile) {
        this.presetchargingpile = presetchargingpile;
    }

    @Override
    public String toString() {
        // Prints all four lists in declaration order, with an unset one shown as null.
        return "ResBodyGetStations{" +
                "station=" + station +
                ", presetstation=" + presetstation +
                ", chargingpile=" + chargingpile +
                ", presetchargingpile=" + presetchargingpile +
                '}';
    }
}
