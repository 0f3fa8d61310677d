/*
 * Shows the coupon count from the coupon service in the activity's coupon size view, as the number
 * followed by a count suffix.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.service.CouponServiceCallBack;

class UserAccountCountCallback extends CouponServiceCallBack {
  final UserAccount_Activity activity;

  UserAccountCountCallback(final UserAccount_Activity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void getCouponToutle(int count) {
    super.getCouponToutle(count);
    activity.couponSizeView.setText(count + "张");
  }
}
