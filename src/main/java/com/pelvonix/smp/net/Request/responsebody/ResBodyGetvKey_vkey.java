/*
 * Holds one string that code outside the package can read only through getVkey.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/** 车辆钥匙 */
public class ResBodyGetvKey_vkey implements Serializable {
    String vkey;

    public String getVkey() { return vkey; }
}
