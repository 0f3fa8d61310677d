/*
 * Starts Empty_Activity with from=4, the rental type as "extra" and the coupon status as "extra1",
 * expecting a result under request code 1.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;

import com.pelvonix.smp.activity.Empty_Activity;

public class CouponIntentService{

	public void startCouponList(Activity activity,String mRentalType,String coupontstatus){
		Intent coupon=new Intent(activity, Empty_Activity.class);
		coupon.putExtra("extra", mRentalType);
		coupon.putExtra("extra1", coupontstatus);
		coupon.putExtra("from", 4);
		activity.startActivityForResult(new Intent(coupon), 1);
	}
	
	
}
