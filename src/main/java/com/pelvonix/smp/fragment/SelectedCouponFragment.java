/*
 * Shows a pull-to-refresh list of coupons, with a separate view shown when there are none.
 * newInstance stores the rental type and status in the fragment arguments, and onCreate reads them
 * back. initViews then builds a SelectedCouponService: with an empty rental type it passes the
 * fixed codes "1000" and "1002" plus "view", otherwise the given type and status. The service
 * supplies the list adapter and is asked through getList(true) to fill it, while showNoCoupon
 * toggles the empty view.
 */
package com.pelvonix.smp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvonix.smp.R;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

public class SelectedCouponFragment extends Fragment {

	public static final String RENTAL_TYPE_KEY = "RENTALTYPE";
	public static final String RENTAL_STATUS_KEY = "RENTALSTATUS";
	public static final String COUPON_PRICE_KEY = "COUPON_PRICE";
	public static final String COUPON_ID_KEY = "COUPON_ID";
	public static final int REQUEST_SELECT_COUPON = 1;
	private  String rentalType;
	private  String rentalStatus;
	private Activity activity;
	LinearLayout noCouponView;

	private PullToRefreshListView couponListView;

	private com.pelvonix.smp.service.SelectedCouponService couponAdapterHelper;
	/**
	 * Null inputs are stored as empty strings because initViews calls equals on the rental type.
	 */
	public static SelectedCouponFragment newInstance(String rentalType, String rentalStatus) {
		SelectedCouponFragment f = new SelectedCouponFragment();
		Bundle args = new Bundle();
		if (rentalType == null) {
			args.putString(RENTAL_TYPE_KEY, "");
		} else

			args.putString(RENTAL_TYPE_KEY, rentalType);

		if (rentalStatus == null)
			args.putString(RENTAL_STATUS_KEY, "");
		else
			args.putString(RENTAL_STATUS_KEY, rentalStatus);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			rentalType = getArguments().getString(RENTAL_TYPE_KEY);
			rentalStatus = getArguments().getString(RENTAL_STATUS_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_mycoupon, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		noCouponView = (LinearLayout) view.findViewById(R.id.no_coupon);
		couponListView = (PullToRefreshListView) view
				.findViewById(R.id.mycoupon_list);
		couponListView.setMode(PullToRefreshBase.Mode.BOTH);
		activity = getActivity();
		
		// An empty rental type selects the five-argument form with fixed codes; any other value
		// passes the caller's type and status unchanged.
		if (rentalType.equals("")) {
			couponAdapterHelper = new com.pelvonix.smp.service.SelectedCouponService(
					this, couponListView, "1000",
					"1002", "view");
			
		} else {
			couponAdapterHelper = new com.pelvonix.smp.service.SelectedCouponService(
					this, couponListView, rentalType,
					rentalStatus);
		}
		couponListView.setAdapter(couponAdapterHelper.getAdapter());
		couponAdapterHelper.getList(true);

	}

	/**
	 * Shows the no-coupon view when true; otherwise hides it with GONE, so it takes up no layout
	 * space.
	 */
	public void showNoCoupon(boolean visiable) {
		if (visiable) {
			noCouponView.setVisibility(View.VISIBLE);
		} else {
			noCouponView.setVisibility(View.GONE);
		}

	}

}
