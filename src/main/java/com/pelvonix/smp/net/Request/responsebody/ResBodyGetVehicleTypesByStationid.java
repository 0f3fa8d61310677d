/*
 * Wraps a paged list of station vehicle types: a totalpage string and the vehicletypes list, on
 * top of whatever ResBodyBase carries.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyGetVehicleTypesByStationid extends ResBodyBase implements Serializable {
    String totalpage;
    List<ResBodyGetVehicleTypesByStation_vehicletypes> vehicletypes;

    public String getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public List<ResBodyGetVehicleTypesByStation_vehicletypes> getVehicletypes() {
        return vehicletypes;
    }

    public void setVehicletypes(List<ResBodyGetVehicleTypesByStation_vehicletypes> vehicletypes) {
        this.vehicletypes = vehicletypes;
    }

    @Override
    public String toString() {
        // Only this class's two fields are printed; nothing inherited from ResBodyBase appears,
        // unlike ResBodyLogin, which appends super.toString().
        return "ResBodyGetVehicleTypesByStationid{" +
                "totalpage='" + totalpage + '\'' +
                ", vehicletypes=" + vehicletypes +
                '}';
    }
}
