/*
 * Shows a redeemed coupon's amount, name and validity period, with the effective and expiry times
 * joined by 至. The close button dismisses the dialog.
 */
package com.pelvonix.smp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetCouponByCode_list;

/**
 * 兑换到的优惠券: amount, name and validity, with a close button.
 */
public class CouponDialog extends Dialog {

    public CouponDialog(Context context, ResBodyGetCouponByCode_list coupon) {
        super(context, R.style.msgdialog);
        // The layout must be set before findViewById; a null coupon throws when the fields are
        // filled in.
        setContentView(R.layout.pop_coupon);
        ((TextView) findViewById(R.id.tv_coupon_price)).setText(coupon.getAmount());
        ((TextView) findViewById(R.id.tv_coupon_size)).setText(coupon.getName());
        ((TextView) findViewById(R.id.tv_coupon_availabilitytime)).setText(coupon.getEffecttime() + " 至 " + coupon.getExpiretime());
        findViewById(R.id.bt_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
