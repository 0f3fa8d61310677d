/*
 * Looks up the detail screen's back button and twelve text views by resource id and stores them in
 * the target activity's fields, then nulls them all again on unbind. All binding happens inside
 * the constructor, so the target's view fields are usable only after it returns. unbind must come
 * after construction and can run only once.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class ApplayDetailActivityBinding<T extends ApplayDetailActivity> implements Unbinder {
    /**
     * Held so unbind can reach the same activity. Its null value after unbind marks this binding
     * as cleared.
     */
    protected T target;

    public ApplayDetailActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class. The quoted string names the field in that error. Any id renamed in the
        // layout has to be changed here as well.
        target.mIvBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'mIvBack'", ImageView.class);
        target.mTvBusinessType = finder.findRequiredViewAsType(source, R.id.tv_item_business_type, "field 'mTvBusinessType'", TextView.class);
        target.mTvCarStatus = finder.findRequiredViewAsType(source, R.id.tv_item_car_status, "field 'mTvCarStatus'", TextView.class);
        target.mTvLicense = finder.findRequiredViewAsType(source, R.id.tv_license, "field 'mTvLicense'", TextView.class);
        target.mTvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
        target.mTvStartStationName = finder.findRequiredViewAsType(source, R.id.tv_start_station_name, "field 'mTvStartStationName'", TextView.class);
        target.mTvStartStationAddress = finder.findRequiredViewAsType(source, R.id.tv_start_station_address, "field 'mTvStartStationAddress'", TextView.class);
        target.mTvEndStationName = finder.findRequiredViewAsType(source, R.id.tv_end_station_name, "field 'mTvEndStationName'", TextView.class);
        target.mTvEndStationAddress = finder.findRequiredViewAsType(source, R.id.tv_end_station_address, "field 'mTvEndStationAddress'", TextView.class);
        target.mTvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mTvApplyRemark = finder.findRequiredViewAsType(source, R.id.tv_apply_remark, "field 'mTvApplyRemark'", TextView.class);
        target.mTvApplyTime = finder.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call arrives here with target already null and throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvBusinessType = null;
        target.mTvCarStatus = null;
        target.mTvLicense = null;
        target.mTvCarType = null;
        target.mTvStartStationName = null;
        target.mTvStartStationAddress = null;
        target.mTvEndStationName = null;
        target.mTvEndStationAddress = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvApplyRemark = null;
        target.mTvApplyTime = null;

        // Cleared last, after every view field is nulled, so that the check above catches any
        // later call.
        this.target = null;
    }
}
