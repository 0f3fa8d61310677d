/*
 * Name, describe text and coordinates, all four stored as strings.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetStations_chargingpile implements Serializable {
    String name;
    String describe;
    String latitude;
    String longtitude;
}
