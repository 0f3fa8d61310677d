/*
 * Draws the crop overlay: it dims the whole view except a centred circle, then strokes the
 * circle's edge in white. Given the same horizontal padding, the circle fits exactly inside the
 * square that ClipZoomImageView.clip() returns.
 */
package com.pelvonix.smp.ui.cutview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * 裁剪框: dims everything outside the centred circle, whose diameter is the width less the
 * horizontal padding on both sides, and outlines the circle.
 */
public class ClipBorderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int horizontalPadding;

    public ClipBorderView(Context context) {
        super(context);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 1080 and padding of 40 give a radius of 500. That is the same
        // 1000-pixel span as the clip square.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = cx - horizontalPadding;
        path.reset();
        // With even-odd filling, the area covered by both the rectangle and the circle stays
        // unpainted, so only the outside is dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(cx, cy, r, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is 2 dp wide, converted to pixels by the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
    }
}
