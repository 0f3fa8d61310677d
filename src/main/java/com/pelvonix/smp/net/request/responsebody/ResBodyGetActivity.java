/*
 * Reply carrying the current top-up activity as one RentCarActivity in result.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.mode.RentCarActivity;
import com.pelvonix.smp.net.NetResponsBody;

/** 充值活动 */
public class ResBodyGetActivity extends NetResponsBody {
    RentCarActivity result;

    public RentCarActivity getResult() { return result; }
}
