/*
 * Same four string fields as ResBodyGetStations_chargingpile, in a separate type.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetStations_presetchargingpile implements Serializable {
    String name;
    String describe;
    String latitude;
    String longtitude;
}
