/*
 * Popup menu with a single customer-service entry. The constructor inflates the layout, makes the
 * popup focusable and closable by an outside touch, and shows it under the anchor.
 */
package com.pelvonix.smp.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelvonix.smp.R;
import com.pelvonix.smp.helper.PhoneUtil;

/**
 * 专车页面右上角的"更多"菜单, shown below the anchor as soon as it is built.
 */
public class ActionPopup extends PopupWindow implements View.OnClickListener {
    private final Activity activity;

    public ActionPopup(View anchor, Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_special_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_call_service).setOnClickListener(this);
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Closes the popup before passing the customer_service_call string to PhoneUtil.call.
        dismiss();
        // 联系客服
        PhoneUtil.call(activity, activity.getString(R.string.customer_service_call));
    }
}
