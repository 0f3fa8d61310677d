/*
 * Station id, name, address and coordinates, with latitude and longtitude held as strings.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetResidentAddress_addresses_getstation implements Serializable {
    String stationid;
    String stationname;
    String address;
    String latitude;
    String longtitude;
}
