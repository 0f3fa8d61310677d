/*
 * Wraps the list of ResBodyUseCar_vehicles results. The setter stores the caller's list by
 * reference, the getter returns it unchanged, and toString shows null when unset.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyUseCar extends ResBodyBase implements Serializable {
    List<ResBodyUseCar_vehicles> vehicles;

    public List<ResBodyUseCar_vehicles> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<ResBodyUseCar_vehicles> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public String toString() {
        return "ResBodyUseCar{" +
                "vehicles=" + vehicles +
                '}';
    }
}
