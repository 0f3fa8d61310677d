/*
 * Recomputes the grant fee in Input_money_Activity when the soft keyboard hides, but only while
 * rentCarActivity is set. The trimmed input is parsed as a double, with blank text treated as 0,
 * and text that does not parse leaves the fee untouched.
 */
package com.pelvonix.smp.activity;

import android.text.TextUtils;

import com.pelvonix.smp.util.ActivityInfoFetcher;

class InputMoneyKeyboardListener implements ActivityInfoFetcher.KeyboardStateListener {
    final Input_money_Activity activity;

    InputMoneyKeyboardListener(Input_money_Activity input_money_Activity) {
        activity = input_money_Activity;
    }

    @Override
    public void onKeyboardStateChanged(boolean isVisible, int heigth) {
        if (!isVisible) {
            if (activity.rentCarActivity != null) {
                String moneyStr = activity.moneyInput.getText().toString().trim();
                // Example: a field holding only spaces trims to empty and yields 0.0, while "12.5"
                // yields 12.5.
                if (TextUtils.isEmpty(moneyStr)) {
                    moneyStr = "0";
                }
                double money;
                try {
                    money = Double.valueOf(moneyStr);
                } catch (NumberFormatException e) {
                    return;
                }
                activity.updateGrantFee(money);
            }
        }
    }
}
