/*
 * Binds the fragment's views by resource id when constructed and releases them in unbind. Each
 * required view is looked up through the Finder, cast to the field's type and stored on the
 * fragment, and the back view also gets a click listener. Call unbind once after the constructor;
 * a second call throws because target is already null.
 */
package com.pelvonix.smp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class SpecialNormalFragment_ViewBinding<T extends SpecialNormalFragment> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can remove the click listener after the fragment's ivBack field
     * has been cleared.
     */
    private View ivBackView;

    public SpecialNormalFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field from the description string, if the layout lacks
        // the id, so every listed id must exist.
        target.btDingwei = finder.findRequiredViewAsType(source, R.id.bt_dingwei, "field 'btDingwei'", ImageView.class);
        target.tvUpAddress = finder.findRequiredViewAsType(source, R.id.tv_up_address, "field 'tvUpAddress'", TextView.class);
        target.tvDownAddress = finder.findRequiredViewAsType(source, R.id.tv_down_address, "field 'tvDownAddress'", TextView.class);
        target.layCost = finder.findRequiredViewAsType(source, R.id.lay_cost, "field 'layCost'", RelativeLayout.class);
        target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
        target.layInput = finder.findRequiredViewAsType(source, R.id.lay_input, "field 'layInput'", LinearLayout.class);
        target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        // This one view serves both a field and the clickback binding, so it is found untyped
        // first and then cast.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickback'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new BackClickListener(this, target));
        target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btDingwei = null;
        target.tvUpAddress = null;
        target.tvDownAddress = null;
        target.layCost = null;
        target.tvPost = null;
        target.layInput = null;
        target.tvPrice = null;
        target.tvNotice = null;
        target.ivBack = null;
        target.titleBar = null;

        // Detaching the listener releases the BackClickListener, which holds both this binding and
        // the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
