/*
 * Keeps the Context passed to its constructor and does nothing else with it.
 */
package com.pelvonix.smp.view.anim;

import android.content.Context;

/**
 * 动画辅助器
 */
public class ViewHelper {
    private final Context context;

    public ViewHelper(Context context) {
        this.context = context;
    }
}
