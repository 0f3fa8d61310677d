/*
 * Vehicle key reply; the Vkey object arrives under the data key.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.entity.Vkey;
import com.pelvonix.smp.net.NetResponsBody;

/** 车辆钥匙 */
public class ResBodyGetVKey extends NetResponsBody {
    Vkey data;

    public Vkey getData() { return data; }
}
