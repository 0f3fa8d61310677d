/*
 * Two shake-alarm states, warning or not, carrying no explicit codes.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** 防抖报警状态 */
public enum CarLockShakeWarn {
    warn, unwarn
}
