/*
 * ButterKnife unbinder for SpecialDuringTripFragment. The constructor looks up thirteen views in
 * source by resource id and assigns them to the fragment's fields. unbind clears the same fields,
 * so the fragment no longer holds those views. The two calls pair: construct once when the views
 * exist, and unbind once when they go away.
 */
package com.pelvonix.smp.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;
import com.pelvonix.smp.ui.CircleImageView;

/**
 * Binds the price, driver and address views of SpecialDuringTripFragment.
 */
public class SpecialDuringTripFragmentUnbinder<T extends SpecialDuringTripFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    protected T target;

    public SpecialDuringTripFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view is not of the given
        // class. The quoted field name goes into that error message.
        target.tvPriceInteger = finder.findRequiredViewAsType(source, R.id.tv_price_integer, "field 'tvPriceInteger'", TextView.class);
        target.tvPriceDecimal = finder.findRequiredViewAsType(source, R.id.tv_price_decimal, "field 'tvPriceDecimal'", TextView.class);
        target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.ivDriver = finder.findRequiredViewAsType(source, R.id.iv_driver, "field 'ivDriver'", CircleImageView.class);
        target.tvDriverName = finder.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvTell = finder.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
        target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvCarLicense = finder.findRequiredViewAsType(source, R.id.tv_car_license, "field 'tvCarLicense'", TextView.class);
        target.layDriverInfo = finder.findRequiredViewAsType(source, R.id.lay_driver_info, "field 'layDriverInfo'", LinearLayout.class);
        target.llArrow = finder.findRequiredViewAsType(source, R.id.ll_arrow, "field 'llArrow'", LinearLayout.class);
        target.tvStartAddr = finder.findRequiredViewAsType(source, R.id.tv_start_addr, "field 'tvStartAddr'", TextView.class);
        target.tvEndAddr = finder.findRequiredViewAsType(source, R.id.tv_end_addr, "field 'tvEndAddr'", TextView.class);
        target.layPrice = finder.findRequiredViewAsType(source, R.id.lay_price, "field 'layPrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvPriceInteger = null;
        target.tvPriceDecimal = null;
        target.ivArrow = null;
        target.ivDriver = null;
        target.tvDriverName = null;
        target.tvTell = null;
        target.tvCarType = null;
        target.tvCarLicense = null;
        target.layDriverInfo = null;
        target.llArrow = null;
        target.tvStartAddr = null;
        target.tvEndAddr = null;
        target.layPrice = null;
        // Dropped last, after every field is cleared, so the binder no longer keeps the fragment
        // reachable.
        this.target = null;
    }
}
