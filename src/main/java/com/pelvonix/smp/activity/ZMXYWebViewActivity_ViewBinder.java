/*
 * Binds views for ZMXYWebViewActivity: bind casts the target and hands it to bindTarget, which
 * returns a new ZMXYWebViewActivity_ViewBinding as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZMXYWebViewActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The target must be a ZMXYWebViewActivity, or the cast throws.
        return bindTarget(finder, (ZMXYWebViewActivity) target, source);
    }

    public Unbinder bindTarget(Finder finder, ZMXYWebViewActivity target, Object source) {
        return new ZMXYWebViewActivity_ViewBinding<>(target, finder, source);
    }
}
