/*
 * Holds one page of vehicle types with the total page count. The fields are public, so the
 * accessors are optional, and toString prints the list through Vehicle's own toString.
 */
package com.pelvonix.smp.entity;

import java.util.List;

public class CarTypeInfo {

    public int totalpage;
    public List<Vehicle> vehicletypes;

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public List<Vehicle> getVehicletypes() {
        return vehicletypes;
    }

    public void setVehicletypes(List<Vehicle> vehicletypes) {
        this.vehicletypes = vehicletypes;
    }

    @Override
    public String toString() {
        return "CarTypeInfo{" +
                "totalpage=" + totalpage +
                ", vehicletypes=" + vehicletypes +
                '}';
    }
}
