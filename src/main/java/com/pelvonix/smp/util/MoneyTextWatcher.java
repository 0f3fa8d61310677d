/*
 * Abstract watcher for amount fields: only afterTextChanged acts, and subclasses write back the
 * trimmed text.
 */
package com.pelvonix.smp.util;

import android.text.Editable;
import android.text.TextWatcher;

/** 金额输入: 小数超过两位时截掉多余的 */
public abstract class MoneyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // Example: in 12.345 the dot is at 2 and 6 - 2 > 3, so 12.34 is passed on. Once written
        // back, that text no longer passes this check.
        if (dot >= 0 && text.length() - dot > 3) {
            onTrimmed(text.substring(0, dot + 3));
            onExtraDecimalRemoved();
        }
    }

    /** 截短后的文字, 由子类写回输入框 */
    public abstract void onTrimmed(String input);

    /** 截短之后 (如把光标移到末尾) */
    public abstract void onExtraDecimalRemoved();
}
