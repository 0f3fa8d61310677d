/*
 * Reply with the bonus amount granted for a top-up, wrapped in one GrantFee.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.entity.GrantFee;
import com.pelvonix.smp.net.NetResponsBody;

/** 充值赠送金额 */
public class ResBodyGetGrantFee extends NetResponsBody {
    GrantFee result;

    public GrantFee getResult() { return result; }
}
