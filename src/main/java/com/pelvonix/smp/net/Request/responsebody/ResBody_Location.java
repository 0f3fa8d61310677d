/*
 * Both coordinates are strings, so numeric use needs parsing first.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/** 坐标 */
public class ResBody_Location implements Serializable {
    String latitude;
    String longtitude;
}
