/*
 * A Serializable record of one order's details, all kept as strings: ids, customer, license,
 * pickup station, vehicle type, times, rental type, payment and order status, amount and phone.
 * Being Serializable, it can go into a Bundle through IntentSever.putSerializable. No
 * serialVersionUID is declared, so Java derives one from the class shape, and adding or removing a
 * member makes older serialized copies unreadable.
 */
package com.pelvonix.smp.bean;

import java.io.Serializable;

public class OrderDetailBody implements Serializable{
	/**
	 * Fields are public and also have accessors, and both reach the same storage.
	 */
	public String orderid ;//string 	订单ID
	public String orderno ;//string 	订单号
	public String customername;
	public String license;// string 	车牌号
	public String getstationname;// string   取车网点
	public String vehicletype ;				
	/**
	 * The times are plain strings, and nothing here parses or checks them.
	 */
	public String createtime ;//Time
	public String gettime ;//Time
	public String rettime ;//Time
	public String rentaltypename ;// string  订单类型名称
	/**
	 * The code is kept in paystatus and its display text in paystatusname, and setting one does
	 * not change the other.
	 */
	public String paystatus ;// string  支付状态编码
	public String paystatusname ;// String   支付状态名称
	/**
	 * Stored as text rather than a boolean, so callers compare strings.
	 */
	public String canappraise ;// string 是否可评论，1是，0否
	public String orderstatus ;// string   订单状态编码
	/**
	 * Kept as text, so any arithmetic needs parsing first.
	 */
	public String amount ;// string  实收金额
	public String phone ;// string   电话


	public String getAmount() {
		return amount;
	}

	public String getCanappraise() {
		return canappraise;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getCustomername() {
		return customername;
	}

	public String getGetstationname() {
		return getstationname;
	}

	public String getGettime() {
		return gettime;
	}

	public String getLicense() {
		return license;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public String getPaystatus() {
		return paystatus;
	}

	public String getPaystatusname() {
		return paystatusname;
	}

	public String getPhone() {
		return phone;
	}

	public String getRentaltypename() {
		return rentaltypename;
	}

	public String getRettime() {
		return rettime;
	}

	public String getVehicletype() {
		return vehicletype;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCanappraise(String canappraise) {
		this.canappraise = canappraise;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	public void setGetstationname(String getstationname) {
		this.getstationname = getstationname;
	}

	public void setGettime(String gettime) {
		this.gettime = gettime;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

	public void setPaystatusname(String paystatusname) {
		this.paystatusname = paystatusname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRentaltypename(String rentaltypename) {
		this.rentaltypename = rentaltypename;
	}

	public void setRettime(String rettime) {
		this.rettime = rettime;
	}

	public void setVehicletype(String vehicletype) {
		this.vehicletype = vehicletype;
	}

	@Override
	public String toString() {
		// Includes the customer name and phone, so logging this object writes those values out.
		return "OrderDetailBody [orderid=" + orderid + ", orderno=" + orderno
				+ ", customername=" + customername + ", license=" + license
				+ ", getstationname=" + getstationname + ", vehicletype="
				+ vehicletype + ", createtime=" + createtime + ", gettime="
				+ gettime + ", rettime=" + rettime + ", rentaltypename="
				+ rentaltypename + ", paystatus=" + paystatus
				+ ", paystatusname=" + paystatusname + ", canappraise="
				+ canappraise + ", orderstatus=" + orderstatus + ", amount="
				+ amount + ", phone=" + phone + "]";
	}


}
