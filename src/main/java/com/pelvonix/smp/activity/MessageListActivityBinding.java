/*
 * Binds the message list screen's back button, pull-to-refresh list, empty-state layout and title
 * into the target activity, and nulls them on unbind. The list and the empty-state layout are the
 * two views that the update task switches between, so both must exist in the layout or
 * construction throws.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

import taldabex.widget.refreshable.PullToRefreshListView;

public class MessageListActivityBinding<T extends MessageListActivity> implements Unbinder {
    protected T target;

    public MessageListActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.imBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
        target.mLvMessage = finder.findRequiredViewAsType(source, R.id.lv_message, "field 'mLvMessage'", PullToRefreshListView.class);
        target.mRLNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRLNoData'", RelativeLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imBack = null;
        target.mLvMessage = null;
        target.mRLNoData = null;
        target.tvTitle = null;

        this.target = null;
    }
}
