/*
 * Routes a date chosen in the picker opened by ApplyBusiness.showTimePicker to ApplyTimeCallback.
 * timeType decides whether it goes to the start-time or the end-time method.
 */
package com.pelvonix.smp.business;

import com.pickerview.TimePopupWindow;
import com.pelvonix.smp.listener.apply.ApplyTimeCallback;

import java.util.Date;

class TimeSelectListener implements TimePopupWindow.OnTimeSelectListener {
    final ApplyBusiness business;
    final int timeType;
    final ApplyTimeCallback callback;

    TimeSelectListener(ApplyBusiness business, int timeType, ApplyTimeCallback callback) {
        this.business = business;
        this.timeType = timeType;
        this.callback = callback;
    }

    @Override
    public void onTimeSelect(Date date) {
        // timeType values other than 0 and 1 forward nothing, and the callback is not
        // null-checked.
        if (timeType == 0) {
            callback.onStartTimeSet(date);
        } else if (timeType == 1) {
            callback.onEndTimeSet(date);
        }
    }
}
