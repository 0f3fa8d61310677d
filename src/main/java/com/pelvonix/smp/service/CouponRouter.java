/*
 * Opens Empty_Activity in its coupon-usage mode, passing the rental type and status as extras; the
 * chosen coupon comes back to onActivityResult with SelectedCouponFragment.REQUEST_SELECT_COUPON
 * as the request code.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;

import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.fragment.SelectedCouponFragment;

/**
 * 打开优惠券列表；选中的优惠券以 COUPON_ID、COUPON_PRICE 返回
 */
public class CouponRouter {

    /** rentalType 为租赁类型，status 为优惠券状态，空串表示全部 */
    public void open(Activity activity, String rentalType, String status) {
        Intent intent = new Intent(activity, Empty_Activity.class)
                .putExtra(Empty_Activity.KEY_FROM, Empty_Activity.FROM_COUPON_USAGE)
                .putExtra(Empty_Activity.KEY_EXTRA, rentalType)
                .putExtra(Empty_Activity.KEY_EXTRA1, status);
        // The caller must handle this request code to read the chosen coupon.
        activity.startActivityForResult(intent, SelectedCouponFragment.REQUEST_SELECT_COUPON);
    }
}
