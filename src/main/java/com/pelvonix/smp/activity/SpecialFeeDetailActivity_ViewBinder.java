/*
 * ButterKnife binder for SpecialFeeDetailActivity: bind delegates to bindActivity, which creates a
 * SpecialFeeDetailActivityBinding for the target, finder and source and returns it as the
 * Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpecialFeeDetailActivity_ViewBinder<T extends SpecialFeeDetailActivity>
implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return bindActivity(finder, target, source);
    }

    public Unbinder bindActivity(Finder finder, T target, Object source) {
        return new SpecialFeeDetailActivityBinding<>(target, finder, source);
    }
}
