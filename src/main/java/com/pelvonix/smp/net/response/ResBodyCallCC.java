/*
 * Car-hailing reply that carries only the pre-order id, as a string.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;

/** 专车叫车 */
public class ResBodyCallCC extends NetResponsBody {
    String preorderid;

    public String getPreorderid() { return preorderid; }
}
