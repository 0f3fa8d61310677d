/*
 * After each edit, sends the trimmed text and the city of the activity's current location to
 * EditAddressActivity.searchPoi.
 */
package com.pelvonix.smp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入变化时在传入位置所在城市搜索地点
 */
class AddressTextWatcher implements TextWatcher {
    final EditAddressActivity activity;

    AddressTextWatcher(EditAddressActivity activity) {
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
        String key = s.toString().trim();
        if (!TextUtils.isEmpty(key)) {
            // Empty input is skipped. If no location is known yet, the city is passed as an empty
            // string instead of null.
            activity.searchPoi(key, activity.location == null ? "" : activity.location.getCity());
        }
    }
}
