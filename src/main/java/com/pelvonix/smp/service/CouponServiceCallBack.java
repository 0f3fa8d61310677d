/*
 * Empty coupon callbacks for a list and a total; subclasses override the ones they use.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.Coupon;

import java.util.List;

public class CouponServiceCallBack {

	public void getCouponList(List<Coupon> couponsList){
		
	}
	
	public void getCouponToutle(int total){
		
	}
	
}
