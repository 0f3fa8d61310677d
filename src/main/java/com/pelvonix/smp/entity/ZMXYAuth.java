/*
 * String codes for the auth status, so compare them with equals, not ==.
 */
package com.pelvonix.smp.entity;

/** 芝麻信用授权状态 (authstatus 的取值) */
public class ZMXYAuth {
    public static final String AUTH_SUCCESS = "1";
    public static final String AUTH_FAILED = "2";
}
