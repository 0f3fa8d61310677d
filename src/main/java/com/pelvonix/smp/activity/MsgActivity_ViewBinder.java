/*
 * ButterKnife ViewBinder that binds a MsgActivity by creating a MsgActivityBinding and returning
 * it as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgActivity_ViewBinder implements ViewBinder<MsgActivity> {
    @Override
    public Unbinder bind(Finder finder, MsgActivity target, Object source) {
        return new MsgActivityBinding<>(target, finder, source);
    }
}
