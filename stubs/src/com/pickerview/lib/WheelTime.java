// Stand-in for the time picker library (com.pickerview): plain popups with android.widget.NumberPicker wheels.
package com.pickerview.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.pickerview.TimePopupWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

// 年月日时分选择轮，按类型只显示其中几个；未显示的字段保留 setPicker(...) 设的值
public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public int screenheight;
    private final NumberPicker year, month, day, hour, minute;

    public WheelTime(View view, TimePopupWindow.Type type) {
        ViewGroup g = (ViewGroup) view;
        year = picker(g, 1900, 2100, type == TimePopupWindow.Type.ALL || type == TimePopupWindow.Type.YEAR_MONTH_DAY);
        month = picker(g, 1, 12, type != TimePopupWindow.Type.HOURS_MINS);
        day = picker(g, 1, 31, type != TimePopupWindow.Type.HOURS_MINS);
        hour = picker(g, 0, 23, type != TimePopupWindow.Type.YEAR_MONTH_DAY);
        minute = picker(g, 0, 59, type != TimePopupWindow.Type.YEAR_MONTH_DAY);
        NumberPicker.OnValueChangeListener fix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fixDays();
            }
        };
        year.setOnValueChangedListener(fix);
        month.setOnValueChangedListener(fix);
    }

    public static NumberPicker picker(ViewGroup parent, int min, int max, boolean shown) {
        Context c = parent.getContext();
        NumberPicker p = new NumberPicker(c);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (shown) parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private void fixDays() {
        day.setMaxValue(new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    // month 从 0 开始（同 Calendar.MONTH）
    public void setPicker(int y, int mo, int d, int h, int mi) {
        year.setValue(y);
        month.setValue(mo + 1);
        fixDays();
        day.setValue(d);
        hour.setValue(h);
        minute.setValue(mi);
    }

    public Date getDate() {
        return new GregorianCalendar(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue()).getTime();
    }

    public String getTime() {
        return dateFormat.format(getDate());
    }
}
