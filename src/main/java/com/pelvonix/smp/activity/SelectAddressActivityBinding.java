/*
 * ButterKnife view binding for the address selection screen. The constructor looks up the address
 * input, the cancel text and the address list by id and assigns them to the target's fields.
 * unbind nulls those fields and drops the target.
 */
package com.pelvonix.smp.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class SelectAddressActivityBinding<T extends SelectAddressActivity> implements Unbinder {
  protected T target;

  public SelectAddressActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.lvAddress = finder.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAddress = null;
    target.tvCancel = null;
    target.lvAddress = null;

    this.target = null;
  }
}
