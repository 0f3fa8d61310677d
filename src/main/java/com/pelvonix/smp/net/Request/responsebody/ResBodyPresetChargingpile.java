/*
 * Empty class with no fields or methods, and not Serializable.
 */
package com.pelvonix.smp.net.Request.responsebody;

public class ResBodyPresetChargingpile {
}
