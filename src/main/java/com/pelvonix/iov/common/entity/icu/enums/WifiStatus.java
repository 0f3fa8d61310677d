/*
 * Two WiFi states, enabled or disabled, carrying no explicit codes.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** WiFi 状态 */
public enum WifiStatus {
    enabled, disabled
}
