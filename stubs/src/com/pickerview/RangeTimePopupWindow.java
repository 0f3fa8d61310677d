// Stand-in for the time picker library (com.pickerview): plain popups with android.widget.NumberPicker wheels.
package com.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.pickerview.lib.WheelTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// 范围时间选择：日期（min 到 max 之间的每一天）、时、分；确定时结果限制在 [min, max] 内
public class RangeTimePopupWindow extends TimePopupWindow {
    private final Calendar max, min;
    private final NumberPicker day, hour, minute;

    public RangeTimePopupWindow(Context context, Calendar max, Calendar min) {
        super(context);
        this.max = (Calendar) max.clone();
        this.min = (Calendar) min.clone();
        day = WheelTime.picker(body, 0, 0, true);
        hour = WheelTime.picker(body, 0, 23, true);
        minute = WheelTime.picker(body, 0, 59, true);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    private Calendar firstDay() {
        Calendar c = (Calendar) min.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    // 按范围填充日期，初值为最早可选时间
    public void setPicker() {
        List<String> days = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("MM月dd日 EEE");
        for (Calendar c = firstDay(); !c.after(max); c.add(Calendar.DAY_OF_MONTH, 1)) days.add(fmt.format(c.getTime()));
        day.setDisplayedValues(null);
        day.setMaxValue(Math.max(0, days.size() - 1));
        day.setDisplayedValues(days.toArray(new String[0]));
        day.setValue(0);
        hour.setValue(min.get(Calendar.HOUR_OF_DAY));
        minute.setValue(min.get(Calendar.MINUTE));
    }

    @Override
    protected void onConfirm() {
        Calendar c = firstDay();
        c.add(Calendar.DAY_OF_MONTH, day.getValue());
        c.set(Calendar.HOUR_OF_DAY, hour.getValue());
        c.set(Calendar.MINUTE, minute.getValue());
        if (c.before(min)) c = min;
        else if (c.after(max)) c = max;
        if (listener != null) listener.onTimeSelect(c.getTime());
    }
}
