/*
 * Two satellite fix states, online or offline, carrying no explicit codes.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** 卫星定位状态 */
public enum LocationSatelliteStatus {
    online, offline
}
