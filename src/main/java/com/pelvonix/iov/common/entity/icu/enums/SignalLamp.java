/*
 * Two lamp states, lit or unlit, carrying no explicit codes.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** 信号灯状态 */
public enum SignalLamp {
    light, unlight
}
