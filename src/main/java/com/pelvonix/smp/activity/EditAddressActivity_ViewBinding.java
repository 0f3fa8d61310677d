/*
 * ButterKnife binding that sets EditAddressActivity's address field and address list from the
 * views with ids et_address and lv_address in source, and clears them again on unbind. A second
 * unbind throws IllegalStateException because target has already been nulled.
 */
package com.pelvonix.smp.activity;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  public EditAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.lvAddress = finder.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAddress = null;
    target.lvAddress = null;

    this.target = null;
  }
}
