/*
 * Rental fee reply; the amount is held as a string, not a number.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.net.NetResponsBody;

/** 租金 */
public class ResBodyCalcrental extends NetResponsBody {
    String amount;

    public String getAmount() { return amount; }
}
