/*
 * Groups two nested parts, a sysconfig object and a vkey object, on top of ResBodyBase; each
 * accessor stores or returns the reference as passed.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetvKey extends ResBodyBase implements Serializable {
    ResBodyGetvKey_sysconfig sysconfig;
    ResBodyGetvKey_vkey vkey;

    public ResBodyGetvKey_sysconfig getSysconfig() {
        return sysconfig;
    }

    public void setSysconfig(ResBodyGetvKey_sysconfig sysconfig) {
        this.sysconfig = sysconfig;
    }

    public ResBodyGetvKey_vkey getVkey() {
        return vkey;
    }

    public void setVkey(ResBodyGetvKey_vkey vkey) {
        this.vkey = vkey;
    }

    @Override
    public String toString() {
        // Nested objects are rendered through their own toString; a part that was never set prints
        // as null.
        return "ResBodyGetvKey{" +
                "sysconfig=" + sysconfig +
                ", vkey=" + vkey +
                '}';
    }
}
