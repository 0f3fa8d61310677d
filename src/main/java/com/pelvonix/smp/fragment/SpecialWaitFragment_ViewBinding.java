/*
 * Binds the btDingwei image view and the tvRight text view into the fragment's fields on
 * construction and nulls them on unbind. A missing id throws during construction, and a second
 * unbind throws IllegalStateException.
 */
package com.pelvonix.smp.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class SpecialWaitFragment_ViewBinding<T extends SpecialWaitFragment> implements Unbinder {
    protected T target;
    public SpecialWaitFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.btDingwei = finder.findRequiredViewAsType(source, R.id.bt_dingwei, "field 'btDingwei'", ImageView.class);
        target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btDingwei = null;
        target.tvRight = null;
        // Clearing target last is what lets the null check detect a repeated unbind.
        this.target = null;
    }
}
