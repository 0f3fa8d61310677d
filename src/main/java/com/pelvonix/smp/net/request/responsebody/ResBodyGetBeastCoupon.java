/*
 * Reply with the single best coupon; it is null when the reply has no coupon field.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.entity.Coupon;
import com.pelvonix.smp.net.NetResponsBody;

/** 最优优惠券 */
public class ResBodyGetBeastCoupon extends NetResponsBody {
    Coupon coupon;

    public Coupon getCoupon() { return coupon; }
}
