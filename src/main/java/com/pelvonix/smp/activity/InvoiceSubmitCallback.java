/*
 * Reports the outcome of an invoice request with a toast. On success it also clears the stored
 * default address and closes the screen. On failure the user stays on the form and can submit
 * again.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.service.order.EmptyPayCallback;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

class InvoiceSubmitCallback extends EmptyPayCallback {

    final InvoiceActivity activity;

    InvoiceSubmitCallback(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        super.onResult(result);
        if (!result) {
            ToastUtil.show("索要发票失败");
        } else {
            ToastUtil.show("索要发票成功");
            // reset default address
            PrefsUtil.putString("ADDRESS_DATA", "");
            activity.finish();
        }
    }
}
