/*
 * Binds NoDepositFragment's apply and auth-result text views by id in the constructor, and clears
 * them in unbind().
 */
package com.pelvonix.smp.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class NoDepositFragmentBinder<T extends NoDepositFragment> implements Unbinder {
    protected T target;

    public NoDepositFragmentBinder(final T target, final Finder finder, final Object o) {
        this.target = target;
        // Both views are required, so a layout without either id fails at bind time.
        target.tvApplyNoDeposit = finder.findRequiredViewAsType(o, R.id.tv_apply_no_deposit, "field 'tvApplyNoDeposit'", TextView.class);
        target.tvAuthResult = finder.findRequiredViewAsType(o, R.id.tv_auth_result, "field 'tvAuthResult'", TextView.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // unbind() may run only once; a later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvApplyNoDeposit = null;
        target.tvAuthResult = null;
        this.target = null;
    }
}
