/*
 * Keeps the TextViews and Buttons of one list row as arrays.
 */
package com.pelvonix.smp.fragment;

import android.widget.Button;
import android.widget.TextView;

/**
 * 优惠券列表行的控件
 */
class ViewHolder {
    TextView[] tv;
    Button[] btn;
}
