/*
 * Starts the pay-way chooser for a result, and the invoice and pay screens as plain launches.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;

import com.pelvonix.smp.activity.InvoiceActivity;
import com.pelvonix.smp.activity.PayActivity;
import com.pelvonix.smp.activity.PayWayActivity;

public class PayIntentServer {

    /**
     * itemNo doubles as the request code. Only 100 adds pay_from=1 and payway; for example, itemNo
     * 100 with payway 2 sends both extras under request code 100. Any other itemNo sends no
     * extras.
     */
    public void startSelectPayway(Activity activity, int itemNo, int payway) {
        Intent intent = new Intent(activity, PayWayActivity.class);
        if (itemNo == 100) {
            intent.putExtra("pay_from", 1);
            intent.putExtra("payway", payway);

        }
        activity.startActivityForResult(intent, itemNo);
    }

    public void startInvoice(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceActivity.class));
    }

    public void startPayActivity(Activity activity) {
        Intent intent = new Intent(activity, PayActivity.class);
        activity.startActivity(intent);
    }
}
