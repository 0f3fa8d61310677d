/*
 * Holds a city code and name; only citycode has a getter.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetCitys_List implements Serializable {
    String citycode;
    String cityname;

    public String getCitycode() { return citycode; }
}
