/*
 * Connects ButterKnife to EditAddressActivity: bind hands off to createUnbinder, which returns an
 * EditAddressActivity_ViewBinding built from the target, finder and source.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditAddressActivity_ViewBinder implements ViewBinder<EditAddressActivity>{
  @Override
  public Unbinder bind(Finder finder, EditAddressActivity target, Object source) {
     return createUnbinder(finder, target, source);
  }

  public    Unbinder createUnbinder(Finder finder, EditAddressActivity target, Object source) {
   return new EditAddressActivity_ViewBinding<>(target, finder, source);
}}
