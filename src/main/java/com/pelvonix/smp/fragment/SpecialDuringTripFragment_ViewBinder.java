/*
 * Links Butter Knife to SpecialDuringTripFragment: bind passes target, finder and source to a
 * SpecialDuringTripFragmentUnbinder and returns it.
 */
package com.pelvonix.smp.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SpecialDuringTripFragment_ViewBinder implements ViewBinder<SpecialDuringTripFragment> {
  @Override public Unbinder bind(final Finder finder, final SpecialDuringTripFragment target, Object source) {
    return new SpecialDuringTripFragmentUnbinder<>(target, finder, source);
  }
}
