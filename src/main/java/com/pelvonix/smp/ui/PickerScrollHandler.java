package com.pelvonix.smp.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Each tick (10 ms) moves the picker's offset SPEED px back towards 0; at 0 the scroll task stops
 * and the selected item is reported.
 */
class PickerScrollHandler extends Handler {
    private static final float SPEED = 2;
    final PickerView view;

    PickerScrollHandler(PickerView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(view.offset) < SPEED) {
            view.offset = 0;
            if (view.scrollTask != null) {
                view.scrollTask.cancel();
                view.scrollTask = null;
                view.notifyItemSelected();
            }
        } else {
            view.offset -= Math.signum(view.offset) * SPEED;
        }
        view.invalidate();
    }
}
