// Stand-in for the time picker library (com.pickerview): plain popups with android.widget.NumberPicker wheels.
package com.pickerview.lib;

import android.app.Activity;

public class f {
    private final Activity activity;

    public f(Activity activity) {
        this.activity = activity;
    }

    public int c() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
