/*
 * Vehicle key response: a system config plus a nested Key whose vkey string is reached through
 * getVkey().getVkey().
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** getvkey 返回的 body, 整段存于偏好 "VKEY" */
public class Vkey implements Serializable {
    private Vkeysysconfig sysconfig;
    private Key vkey;

    public Vkeysysconfig getSysconfig() { return sysconfig; }
    public Key getVkey() { return vkey; }

    /** 控车钥匙 */
    public static class Key implements Serializable {
        private String vkey;

        public String getVkey() { return vkey; }
    }
}
