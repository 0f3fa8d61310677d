/*
 * Connects MoneyTextWatcher's hooks to the money field of Input_money_Activity. A trimmed value is
 * written back into the field, and after an extra decimal is dropped the cursor moves to the end
 * of the text.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.util.MoneyTextWatcher;

class InputMoneyViewCallback extends MoneyTextWatcher {
    final Input_money_Activity activity;

    InputMoneyViewCallback(Input_money_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrimmed(String str) {
        activity.moneyInput.setText(str);
    }

    @Override
    public void onExtraDecimalRemoved() {
        String str = activity.moneyInput.getText().toString();
        activity.moneyInput.setSelection(str.length());
    }
}
