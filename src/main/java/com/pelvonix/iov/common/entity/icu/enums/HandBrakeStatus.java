/*
 * Two hand brake states, clasped or not, carrying no explicit codes.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** 手刹状态 */
public enum HandBrakeStatus {
    clasped, unclasped
}
