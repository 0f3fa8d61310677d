/*
 * Gives each compound drawable set in XML the pixel size from its side's width and height
 * attributes. Where an attribute is missing, it keeps the drawable's intrinsic size.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvonix.smp.R;

/**
 * TextView whose left/top/right/bottom drawables take the sizes given by the *_width/*_height
 * attributes.
 */
public class TextViewPlus extends TextView {
    /**
     * Rows follow the left, top, right, bottom order of getCompoundDrawables, so row i sizes d[i].
     * Each row holds the width index, then the height index.
     */
    private static final int[][] SIZE_ATTRS = {
            {R.styleable.TextViewPlus_left_width, R.styleable.TextViewPlus_left_height},
            {R.styleable.TextViewPlus_top_width, R.styleable.TextViewPlus_top_height},
            {R.styleable.TextViewPlus_right_width, R.styleable.TextViewPlus_right_height},
            {R.styleable.TextViewPlus_bottom_width, R.styleable.TextViewPlus_bottom_height}};

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        Drawable[] d = getCompoundDrawables();
        for (int i = 0; i < 4; i++) {
            if (d[i] != null) d[i].setBounds(0, 0, a.getDimensionPixelSize(SIZE_ATTRS[i][0], d[i].getIntrinsicWidth()),
                    a.getDimensionPixelSize(SIZE_ATTRS[i][1], d[i].getIntrinsicHeight()));
        }
        a.recycle();
        // setCompoundDrawables keeps the bounds just set. Sides without a drawable stay null.
        setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}
