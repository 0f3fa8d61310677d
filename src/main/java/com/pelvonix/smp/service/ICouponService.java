/*
 * Coupon request contract: by time range and status, a total, and all coupons by status.
 */
package com.pelvonix.smp.service;

public interface ICouponService {

	void getCoupon(String startTime,String endTime,String couponstatus);
	
	void getCouponToutle();
	
	/**
	 * 获取所有可用优惠券用来判断
	 */
	void getAllCoupon(String couponstatus);
	
}
