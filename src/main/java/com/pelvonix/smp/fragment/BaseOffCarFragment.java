/*
 * Base for official-car pages. It reads the application id from the fragment arguments in onCreate
 * and gives subclasses a toast shortcut.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;

import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 公务车页面的基类: reads the application id from argument "APPLY_ID".
 */
public class BaseOffCarFragment extends BaseFragment {
    protected int applyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, applyId keeps its default of 0.
        if (getArguments() != null) applyId = getArguments().getInt("APPLY_ID");
    }

    protected void showToast(String message) {
        ToastUtil.show(message);
    }
}
