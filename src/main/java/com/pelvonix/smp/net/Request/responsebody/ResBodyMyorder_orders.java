/*
 * Order summary with amounts and times as strings, plus a nested object of type
 * ResBodyMyorder_orders_vehicletype.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyMyorder_orders implements Serializable {
    String orderid;
    String orderno;
    String orderstatus;
    String gettime;
    String rettime;
    String totalamount;
    String payedamount;
    ResBodyMyorder_orders_vehicletype vehicletype;
}
