/*
 * Pairs an int page count with a list of ResBodyMyorder_orders entries, without accessors.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.util.List;

public class ResBodyMyorder extends ResBodyBase {
    int totalpage;
    List<ResBodyMyorder_orders> orders;
}
