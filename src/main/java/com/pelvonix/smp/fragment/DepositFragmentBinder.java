/*
 * Binds and clears the four TextView fields of a DepositFragment. The constructor looks each view
 * up by id through the Finder, and unbind nulls the fields so the fragment stops holding its
 * views.
 */
package com.pelvonix.smp.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class DepositFragmentBinder<T extends DepositFragment> implements Unbinder {
    protected T target;

    public DepositFragmentBinder(final T target, final Finder finder, final Object o) {
        this.target = target;
        // The field-name text is used in Butter Knife's error if the view is missing or has
        // another type.
        target.tvDeposit = finder.findRequiredViewAsType(o, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.tvNeedDeposit = finder.findRequiredViewAsType(o, R.id.tv_need_deposit, "field 'tvNeedDeposit'", TextView.class);
        target.tvPostdeposit = finder.findRequiredViewAsType(o, R.id.tv_postdeposit, "field 'tvPostdeposit'", TextView.class);
        target.tvGetdeposit = finder.findRequiredViewAsType(o, R.id.tv_getdeposit, "field 'tvGetdeposit'", TextView.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // Calling unbind a second time throws, because target is cleared at the end of the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvDeposit = null;
        target.tvNeedDeposit = null;
        target.tvPostdeposit = null;
        target.tvGetdeposit = null;
        this.target = null;
    }
}
