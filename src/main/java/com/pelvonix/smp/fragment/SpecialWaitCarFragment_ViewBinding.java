/*
 * Connects the fragment's driver, car and title views to its fields. The constructor looks each
 * required view up by id through the Finder and casts it, and unbind clears every field and then
 * the target. No listeners are attached, so unbind only drops references; calling it twice throws
 * IllegalStateException.
 */
package com.pelvonix.smp.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;
import com.pelvonix.smp.ui.CircleImageView;

public class SpecialWaitCarFragment_ViewBinding<T extends SpecialWaitCarFragment> implements Unbinder {
    protected T target;

    public SpecialWaitCarFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, naming the field from the
        // description string.
        target.btDingwei = finder.findRequiredViewAsType(source, R.id.bt_dingwei, "field 'btDingwei'", ImageView.class);
        target.ivDriver = finder.findRequiredViewAsType(source, R.id.iv_driver, "field 'ivDriver'", CircleImageView.class);
        target.tvCarLicense = finder.findRequiredViewAsType(source, R.id.tv_car_license, "field 'tvCarLicense'", TextView.class);
        target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvDriverName = finder.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvTell = finder.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
        target.layDriverInfo = finder.findRequiredViewAsType(source, R.id.lay_driver_info, "field 'layDriverInfo'", LinearLayout.class);
        target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared last, this check makes a second unbind fail loudly rather than
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btDingwei = null;
        target.ivDriver = null;
        target.tvCarLicense = null;
        target.tvCarType = null;
        target.tvDriverName = null;
        target.tvTell = null;
        target.layDriverInfo = null;
        target.tvRight = null;

        this.target = null;
    }
}
