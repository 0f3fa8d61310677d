/*
 * Two CAN bus states, active or asleep, carrying no explicit codes.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** CAN 总线状态 */
public enum CanBusStatus {
    activated, slept
}
