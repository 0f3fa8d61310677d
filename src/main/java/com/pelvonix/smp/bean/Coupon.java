/*
 * Models a coupon that Gson can build from JSON, either singly through parseJson or as a list
 * through parseToCouponList. It can also pass between components as a Parcelable. Parceling writes
 * and reads eight string fields in the same order, but coupontype and coupontypename are in
 * neither, so they come back null after a parcel round trip. Both parsers return null on null
 * input or on any exception.
 */
package com.pelvonix.smp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Coupon implements Parcelable {

	private String couponno;
	private String amount;
	private String name;
	private String gettime;
	private String effecttime;
	private String expiretime;
	private String describes;
	private String statusname;

	private String coupontype;// 优惠券类型
	private String coupontypename;// 优惠券类型名称

	public Coupon() {

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so changing one order without
	 * the other shifts every later field.
	 */
	public Coupon(Parcel in) {
		couponno = in.readString();
		amount = in.readString();
		name = in.readString();
		gettime = in.readString();
		effecttime = in.readString();
		expiretime = in.readString();
		describes = in.readString();
		statusname = in.readString();
	}

	/**
	 * Android looks up this static field to rebuild Coupon objects from a Parcel.
	 */
	public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
		public Coupon createFromParcel(Parcel source) {
			return new Coupon(source);
		}

		public Coupon[] newArray(int size) {
			return new Coupon[size];
		}
	};

	public static Parcelable.Creator<Coupon> getCreator() {
		return CREATOR;
	}

	public static Coupon parseJson(String json) {

		try {
			if (json == null) {
				return null;
			}

			Coupon mCoupon = null;

			// For a non-generic class, this TypeToken gives the same type as Coupon.class.
			Type type = new TypeToken<Coupon>() {
			}.getType();

			Gson gson = new Gson();

			mCoupon = gson.fromJson(json, type);

			return mCoupon;
		} catch (Exception e) {
			e.printStackTrace();
			// Malformed JSON gives the same null result as null input.
			return null;
		}
	}

	public static List<Coupon> parseToCouponList(String json) {

		try {
			if (json == null) {
				return null;
			}
			// The input must be JSON array text such as [{...},{...}], and anything else throws
			// and returns null.
			JSONArray jsonAry = new JSONArray(json);
			List<Coupon> listCoupon = null;
			Gson gson;

			listCoupon = new ArrayList<Coupon>();

			gson = new Gson();

			for (int i = 0; i < jsonAry.length(); i++) {
				// Each element is turned back into text and parsed on its own, and one bad element
				// makes the whole method return null.
				listCoupon.add(gson.fromJson(jsonAry.getString(i), Coupon.class));
			}

			LogUtils.i(listCoupon.toString());
			return listCoupon;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	public String getAmount() {
		return amount;
	}

	public String getCouponno() {
		return couponno;
	}

	public String getDescribes() {
		return describes;
	}

	public String getEffecttime() {
		return effecttime;
	}

	public String getExpiretime() {
		return expiretime;
	}

	public String getGettime() {
		return gettime;
	}

	public String getName() {
		return name;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCouponno(String couponno) {
		this.couponno = couponno;
	}

	public void setDescribes(String describes) {
		this.describes = describes;
	}

	public void setEffecttime(String effecttime) {
		this.effecttime = effecttime;
	}

	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}

	public void setGettime(String gettime) {
		this.gettime = gettime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getCoupontype() {
		return coupontype;
	}

	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
	}

	public String getCoupontypename() {
		return coupontypename;
	}

	public void setCoupontypename(String coupontypename) {
		this.coupontypename = coupontypename;
	}

	@Override
	public String toString() {
		return "Coupon [couponno=" + couponno + ", amount=" + amount
				+ ", name=" + name + ", gettime=" + gettime + ", effecttime="
				+ effecttime + ", expiretime=" + expiretime + ", describes="
				+ describes + ", statusname=" + statusname + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(couponno);
		dest.writeString(amount);
		dest.writeString(name);
		dest.writeString(gettime);
		dest.writeString(effecttime);
		dest.writeString(expiretime);
		dest.writeString(describes);
		dest.writeString(statusname);

	}
}
