/*
 * Binds MessageDialogFragment's pager, close icon and page layout by id in the constructor, and
 * clears them in unbind() so the fragment no longer holds the views.
 */
package com.pelvonix.smp.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class MessageDialogFragmentBinder<T extends MessageDialogFragment> implements Unbinder {
    protected T target;

    public MessageDialogFragmentBinder(final T target, final Finder finder, final Object o) {
        this.target = target;
        // The quoted field text appears in the error raised when the id is not found, so a layout
        // missing any of these views fails here.
        target.vpMainPage = finder.findRequiredViewAsType(o, R.id.vp_main_page, "field 'vpMainPage'", ViewPager.class);
        target.ivCloseMsgDialog = finder.findRequiredViewAsType(o, R.id.iv_close_msg_dialog, "field 'ivCloseMsgDialog'", ImageView.class);
        target.llMainPage = finder.findRequiredViewAsType(o, R.id.ll_main_page, "field 'llMainPage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        final T target = this.target;
        // A second unbind() throws, because the target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.vpMainPage = null;
        target.ivCloseMsgDialog = null;
        target.llMainPage = null;
        this.target = null;
    }
}
