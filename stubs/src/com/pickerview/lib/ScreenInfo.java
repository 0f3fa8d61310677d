// Stand-in for the time picker library (com.pickerview): plain popups with android.widget.NumberPicker wheels.
package com.pickerview.lib;

import android.app.Activity;

public class ScreenInfo {
    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
