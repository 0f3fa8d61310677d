/*
 * Four Bluetooth states that carry only names and ordinals, with no explicit codes.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** 蓝牙状态 */
public enum BluetoothStatus {
    connected, paired, ready, poweroff
}
