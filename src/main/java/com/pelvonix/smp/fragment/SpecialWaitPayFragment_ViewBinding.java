/*
 * Binds the single required tvPost text view into the fragment when constructed and clears it in
 * unbind. A missing id throws at construction, and a second unbind throws because target is
 * already null.
 */
package com.pelvonix.smp.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class SpecialWaitPayFragment_ViewBinding<T extends  SpecialWaitPayFragment> implements Unbinder {
    protected T target;

    public SpecialWaitPayFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPost = null;
        this.target = null;
    }
}
