/*
 * Binds the back icon, title, menu icon and content frame of the off-car control screen into the
 * target activity, and attaches click listeners to the two icons. The raw icon views are kept here
 * so unbind can detach those listeners before releasing the views. unbind must run once, after
 * construction; a second call throws.
 */
package com.pelvonix.smp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class OffCarControlActivityBinding<T extends OffCarControlActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove this view's click listener; the target's own field is
     * nulled separately.
     */
    private View imActivityBackView;
    private View imActivityMenuView;

    public OffCarControlActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The view is fetched untyped first, so the same instance can be cast into the field and
        // also receive the listener.
        view = finder.findRequiredView(source, R.id.im_activity_back, "field 'imActivityBack' and method 'onClick'");
        target.imActivityBack = finder.castView(view, R.id.im_activity_back, "field 'imActivityBack'", ImageView.class);
        imActivityBackView = view;
        // The back icon's listener passes the click on to the activity's onClick.
        view.setOnClickListener(new OffCarControlClickListener(this, target));
        target.tvActivityTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.im_activity_menu, "field 'imActivityMenu' and method 'onClick'");
        target.imActivityMenu = finder.castView(view, R.id.im_activity_menu, "field 'imActivityMenu'", ImageView.class);
        imActivityMenuView = view;
        view.setOnClickListener(new OffCarControlClickListener2(this, target));
        target.flActivityContnet = finder.findRequiredViewAsType(source, R.id.fl_offcar_activity_content, "field 'flActivityContnet'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imActivityBack = null;
        target.tvActivityTitle = null;
        target.imActivityMenu = null;
        target.flActivityContnet = null;

        // Listeners are removed so these views no longer hold listeners that reference the target
        // activity.
        imActivityBackView.setOnClickListener(null);
        imActivityBackView = null;
        imActivityMenuView.setOnClickListener(null);
        imActivityMenuView = null;

        this.target = null;
    }
}
