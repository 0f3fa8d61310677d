/*
 * Acts only after an edit completes: it trims the text and passes any non-empty keyword to
 * SelectAddressActivity.suggestAddresses.
 */
package com.pelvonix.smp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入关键字后先定位，再按所在城市搜索地址
 */
class AddressSearchWatcher implements TextWatcher {
    final SelectAddressActivity activity;

    AddressSearchWatcher(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Blank or whitespace-only input triggers nothing, so clearing the field starts no search.
        if (!TextUtils.isEmpty(keyword)) {
            activity.suggestAddresses(keyword);
        }
    }
}
