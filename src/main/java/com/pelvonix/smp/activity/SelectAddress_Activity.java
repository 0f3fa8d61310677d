/*
 * Only inflates the address-selection layout; initView is empty and never called, and onClick
 * reacts to nothing.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;

public class SelectAddress_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_address_activity);

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}
