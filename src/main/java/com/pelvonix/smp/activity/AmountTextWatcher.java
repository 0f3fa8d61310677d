/*
 * Limits an invoice amount field to the activity's maxInvoiceAmount and keeps the remaining-amount
 * label current. beforeTextChanged saves the old text, and onTextChanged puts it back when the new
 * value exceeds the maximum. afterTextChanged stores the amount on the activity and shows the
 * maximum minus that amount.
 */
package com.pelvonix.smp.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.pelvonix.smp.util.MoneyTextWatcher;

import java.math.BigDecimal;

class AmountTextWatcher extends MoneyTextWatcher {
    final InvoiceActivity activity;
    private String previousText;

    AmountTextWatcher(InvoiceActivity activity) {

        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);

        // Saved so onTextChanged can restore it; for each edit this runs before onTextChanged.
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        String price = s.toString();

        price = TextUtils.isEmpty(price) ? "0" : price;

        try {
            double amount = Double.valueOf(price);

            BigDecimal amountBig = BigDecimal.valueOf(amount);

            //超过可开票金额时恢复之前的输入
            switch (amountBig.compareTo(activity.maxInvoiceAmount)) {
                // BigDecimal.compareTo gives 1 only when the typed value is larger. With a maximum
                // of 100, typing "1005" after "100" restores "100". Equal or smaller values are
                // kept.
                case 1:
                    activity.et_invocie_price.setText(previousText);
                    activity.et_invocie_price.setSelection(start);
                    break;
                case 0:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);

        String price = activity.et_invocie_price.getText().toString();

        price = TextUtils.isEmpty(price) ? "0" : price;

        activity.amount = BigDecimal.valueOf(Double.valueOf(price));

        // With a maximum of 100 and "30.5" typed, the label shows "¥69.5". An empty field counts
        // as 0, so the label shows the full maximum.
        activity.surplus_price.setText("¥" + activity.maxInvoiceAmount.subtract(activity.amount));
    }

    @Override
    public void onTrimmed(String input) {
        activity.et_invocie_price.setText(input);
    }

    @Override
    public void onExtraDecimalRemoved() {
        //光标至尾部
        String input = activity.et_invocie_price.getText().toString();

        activity.et_invocie_price.setSelection(input.length());
    }


}
