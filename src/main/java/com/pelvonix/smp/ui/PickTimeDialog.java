/*
 * Bottom-anchored dialog that wraps a WheelTime date-time picker. The constructor builds the
 * content and sets the wheels to the current time, and onCreate installs that content and sizes
 * the window. setDate can move the wheels later, and Submit parses the wheel text into a Date for
 * the DateSelectListener before closing.
 */
package com.pelvonix.smp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pickerview.TimePopupWindow;
import com.pickerview.lib.ScreenInfo;
import com.pickerview.lib.WheelTime;
import com.pelvonix.smp.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 统一时长选择
 */
public class PickTimeDialog extends Dialog implements View.OnClickListener {

    public WheelTime pickerController;
    protected DateSelectListener listener;
    private Context context;
    private View contentView;
    private TimePopupWindow.Type type;
    private String title;

    public PickTimeDialog(Context context, String title, TimePopupWindow.Type type) {
        super(context, R.style.menu_dialog);
        this.context = context;
        this.type = type;
        this.title = title;
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_time, null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);
        View timePickerView = contentView.findViewById(R.id.timepicker);
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        ScreenInfo wheelSettings = new ScreenInfo((Activity) context);
        // The wheel columns follow the TimePopupWindow.Type given here, not the nested Type enum
        // below.
        pickerController = new WheelTime(timePickerView, type);
        pickerController.screenheight = wheelSettings.getHeight();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and goes to setPicker unchanged, as it also
        // does in setDate.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        pickerController.setPicker(year, month, day, hour, minute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view was inflated in the constructor; here it becomes the content, pinned to the
        // bottom and stretched to full width, with its height wrapping the content.
        setContentView(contentView);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * 设置对话框时间，为空时使用当前时间
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null)
            calendar.setTimeInMillis(System.currentTimeMillis());
        else
            calendar.setTime(date);
        int year, month, day, hours, minute;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        pickerController.setPicker(year, month, day, hours, minute);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (listener != null) {
                    try {
                        // The picker text is parsed with WheelTime's shared format; if parsing
                        // fails the trace is printed, the listener is not called, and the dialog
                        // still closes.
                        Date date = WheelTime.dateFormat.parse(pickerController.getTime());
                        listener.onDateSelected(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    /**
     * Only Submit reaches this listener; Cancel reports nothing.
     */
    public void setOnSubmitListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public enum Type {
        ALL, // 年月日时分
        YEAR_MONTH_DAY, // 年月日
        HOURS_MINS, // 时分
        MONTH_DAY_HOUR_MIN, // 月日时分
        DAY_HOUR_MIN
    }

    public interface DateSelectListener {
        void onDateSelected(Date time);
    }
}
