/*
 * Binds the message screen's back button, title and pull-to-refresh list into the target activity,
 * then nulls those three fields on unbind. The constructor throws if an id is missing or has the
 * wrong view class. unbind throws if it is called again after clearing.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

import taldabex.widget.refreshable.PullToRefreshListView;

public class MsgActivityBinding<T extends MsgActivity> implements Unbinder {
    protected T target;

    public MsgActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.imBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.lv_message, "field 'listView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imBack = null;
        target.tvTitle = null;
        target.listView = null;

        this.target = null;
    }
}
