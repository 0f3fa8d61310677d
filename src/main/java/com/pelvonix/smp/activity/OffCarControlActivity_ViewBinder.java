/*
 * ButterKnife ViewBinder that binds an OffCarControlActivity by creating an
 * OffCarControlActivityBinding and returning it as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffCarControlActivity_ViewBinder implements ViewBinder<OffCarControlActivity> {
    @Override
    public Unbinder bind(Finder finder, OffCarControlActivity target, Object source) {
        return new OffCarControlActivityBinding<>(target, finder, source);
    }
}
