/*
 * Binds the message center's back button and message-type list into the target activity's fields
 * and clears both on unbind. A second unbind throws, because target is set to null at the end of
 * the first.
 */
package com.pelvonix.smp.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class MessageCenterBinding<T extends MessageCenterActivityV1> implements Unbinder {
    protected T target;

    public MessageCenterBinding(T target, Finder finder, Object source) {
        this.target = target;

        // A missing id, or a view of another class, makes this lookup throw during construction.
        target.imBack = finder.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
        target.lvMessageCenter = finder.findRequiredViewAsType(source, R.id.lv_message_center, "field 'lvMessageCenter'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imBack = null;
        target.lvMessageCenter = null;

        this.target = null;
    }
}
