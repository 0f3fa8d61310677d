/*
 * A name with a string amount; same shape as ResBodyOrderDetail_reduce.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyOrderDetail_additional implements Serializable {
    String name;
    String amount;
}
