/*
 * Two key positions, lock or unlock, carrying no explicit codes.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** ACC 状态 */
public enum FireKeyPosition {
    lock, unlock
}
