/*
 * Click handler for one dialog option. It sends confirmCommand() through a CarControlCommander
 * built on the fragment's activity, then dismisses the dialog.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelvonix.maplibrary.CarControlCommander;

/**
 * 百度地图导航: opens the Baidu map app, then closes the chooser dialog.
 */
class BaiduNavClickListener implements View.OnClickListener {
    final Fragment fragment;
    final AlertDialog dialog;

    BaiduNavClickListener(Fragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, so this expects the click to come
        // while it is attached.
        new CarControlCommander(fragment.getActivity()).confirmCommand();
        dialog.dismiss();
    }
}
