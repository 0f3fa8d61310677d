/*
 * Connects ButterKnife's bind call to ApplayDetailActivityBinding: bind casts the target to the
 * activity, and the new binding object is returned as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// ButterKnife 视图绑定器
public final class ApplayDetailActivity_ViewBinder implements ViewBinder {
    
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindActivity(finder, (ApplayDetailActivity)target, source);
    }

    public Unbinder bindActivity(Finder finder, ApplayDetailActivity target, Object source) {
        return new ApplayDetailActivityBinding<>(target, finder, source);
    }
}
