/*
 * Reads the border width and colour once from XML attributes in the constructor, defaulting to 0
 * px and black. On each draw it clips the ImageView's own drawing to a circle and then strokes the
 * border on top.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvonix.smp.R;

/**
 * 圆形头像: the image is clipped to the largest centred circle, with an optional border
 * (civ_border_width, civ_border_color).
 */
public class CircleImageView extends ImageView {
    private final Path path = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int borderWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 100×60 view gives centre (50, 30) and radius 30, the largest circle that
        // fits.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        // The path is reused across draws, so it is reset before the new circle is added.
        path.reset();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        // save and restore confine the clip to the image, so the border below is drawn unclipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        // The stroke is centred on its circle, so pulling the radius in by half the width keeps
        // the border inside. For example, r 30 and width 4 draw at 28, covering 26 to 30.
        if (borderWidth > 0) canvas.drawCircle(cx, cy, r - borderWidth / 2f, borderPaint);
    }
}
