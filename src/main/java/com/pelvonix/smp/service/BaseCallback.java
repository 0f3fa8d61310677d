/*
 * Stores the given Activity; postError has an empty body, so calling it on this class does
 * nothing.
 */
package com.pelvonix.smp.service;

import android.app.Activity;

public class BaseCallback {
    private Activity activity;

    public BaseCallback(Activity activity) {
        this.activity = activity;

    }

    public void postError(String errorinf, int code) {
    }
}
