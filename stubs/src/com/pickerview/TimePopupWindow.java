// Stand-in for the time picker library (com.pickerview): plain popups with android.widget.NumberPicker wheels.
package com.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pickerview.lib.WheelTime;

import java.util.Calendar;
import java.util.Date;

// 底部弹出：取消 | 标题 | 确定，下面是选择轮
public class TimePopupWindow extends PopupWindow {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    protected final TextView title;
    protected final LinearLayout body;
    private WheelTime wheel;
    protected OnTimeSelectListener listener;

    public TimePopupWindow(Context context, Type type) {
        this(context);
        wheel = new WheelTime(body, type);
    }

    protected TimePopupWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "取消", false));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, "确定", true));
        root.addView(bar);
        body = new LinearLayout(context);
        body.setGravity(Gravity.CENTER);
        root.addView(body);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private TextView button(Context context, String text, final boolean confirm) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setPadding(40, 30, 40, 30);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm) onConfirm();
                dismiss();
            }
        });
        return b;
    }

    protected void onConfirm() {
        if (listener != null) listener.onTimeSelect(wheel.getDate());
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    // 以 date（为空时取当前时间）为初值弹出
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        wheel.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        showAtLocation(parent, gravity, x, y);
    }
}
