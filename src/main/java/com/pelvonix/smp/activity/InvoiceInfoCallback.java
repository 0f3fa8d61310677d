/*
 * Fills the invoice screen from two asynchronous results. One is the invoiceable total, which also
 * sets the remaining amount. The other is the saved mailing address, which decides whether the
 * address block is shown or hidden. Both handlers write directly into the activity's views and
 * fields, so they must be delivered on the UI thread while those views exist.
 */
package com.pelvonix.smp.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.InvoiceContentBody;
import com.pelvonix.smp.service.order.EmptyPayCallback;

import java.math.BigDecimal;

class InvoiceInfoCallback extends EmptyPayCallback {

    final InvoiceActivity activity;

    InvoiceInfoCallback(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInvoiceAmount(BigDecimal amount) {
        super.onInvoiceAmount(amount);
        activity.total_price.setText("¥" + amount);
        activity.maxInvoiceAmount = amount;
        // Remaining amount = maxInvoiceAmount minus activity.amount; for example, a total of
        // 200.00 and an amount of 50.00 shows ¥150.00. activity.amount must be non-null here, or
        // subtract throws.
        activity.surplus_price.setText("¥" + activity.maxInvoiceAmount.subtract(activity.amount));
    }

    @Override
    public void onInvoiceContent(InvoiceContentBody body) {
        super.onInvoiceContent(body);
        // A null body means there is no saved address. The block is hidden and addressBody keeps
        // whatever value it had before.
        if (body == null) {
            activity.ll_invoice_address_detail.setVisibility(View.GONE);
        } else {
            activity.ll_invoice_address_detail.setVisibility(View.VISIBLE);
            Log.e("InvoiceActivity", "body is " + new Gson().toJson(body));
            // Null fields are replaced by empty strings before they are displayed.
            activity.tv_name.setText(body.getReceiver() == null ? "" : body.getReceiver());
            activity.tv_phonenum.setText(body.getReceiverPhone() == null ? "" : body.getReceiverPhone());
            activity.tv_postNum.setText(body.getPostcode() == null ? "" : body.getPostcode());
            activity.tv_address.setText(body.getInvoiceaddress() == null ? "" : body.getInvoiceaddress());
            activity.addressBody = body;
        }
    }
}
