/*
 * Shows a bitmap through an image matrix that the user drags and pinches, while the square clip
 * area stays covered. onLayout sets the starting scale and centring once per bitmap. Pan and pinch
 * gestures then post changes to the same matrix, and fit() runs after each one to pull the image
 * back over the square. clip() renders the view and keeps only that square.
 */
package com.pelvonix.smp.ui.cutview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放拖动的图片. The image always covers the square clip area (the width less the horizontal
 * padding on both sides, centred vertically); clip() returns that area.
 */
public class ClipZoomImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private int horizontalPadding;
    /**
     * setImageBitmap resets this, so the next layout fits the new bitmap from scratch.
     */
    private boolean initialized;
    private float lastX, lastY;
    private int lastPointers;

    public ClipZoomImageView(Context context) {
        super(context);
        // The matrix scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                fit();
                return true;
            }
        });
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initialized = false;
        requestLayout();
    }

    private RectF clipRect() {
        float size = getWidth() - 2 * horizontalPadding, top = (getHeight() - size) / 2;
        return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Skips the fit before the view has a size and after the first fit, so later layouts keep
        // the user's zoom and pan.
        if (initialized || d == null || getWidth() == 0) return;
        RectF clip = clipRect();
        // The larger ratio makes the image cover the square. A 2000 by 1000 image against a 1000
        // square gives max(0.5, 1) = 1.
        float scale = Math.max(clip.width() / d.getIntrinsicWidth(), clip.height() / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
        initialized = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        float x = 0, y = 0;
        int n = e.getPointerCount();
        for (int i = 0; i < n; i++) {
            x += e.getX(i) / n;
            y += e.getY(i) / n;
        }
        // When a finger is added or lifted, the centroid jumps. That event only records the new
        // count and position instead of moving the image.
        if (n != lastPointers) lastPointers = n;
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            fit();
        }
        lastX = x;
        lastY = y;
        // Cleared so that the first event of the next gesture cannot pan.
        if (e.getActionMasked() == MotionEvent.ACTION_UP) lastPointers = 0;
        return true;
    }

    /** 不让图片小于或移出裁剪框 */
    private void fit() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF clip = clipRect(), img = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(img);
        // A value above 1 means the image is narrower or shorter than the square. Scaling by s
        // about the square's centre makes it cover the square, and the bounds are mapped again for
        // the shift below.
        float s = Math.max(clip.width() / img.width(), clip.height() / img.height());
        if (s > 1) {
            matrix.postScale(s, s, clip.centerX(), clip.centerY());
            img.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(img);
        }
        // Shifts the image by the gap on whichever edge lies inside the square. For example, a
        // left edge at 60 against a clip left of 40 moves the image 20 to the left.
        matrix.postTranslate(img.left > clip.left ? clip.left - img.left : img.right < clip.right ? clip.right - img.right : 0,
                img.top > clip.top ? clip.top - img.top : img.bottom < clip.bottom ? clip.bottom - img.bottom : 0);
        setImageMatrix(matrix);
    }

    public Bitmap clip() {
        RectF clip = clipRect();
        Bitmap bitmap = Bitmap.createBitmap((int) clip.width(), (int) clip.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The casts drop fractions. Translating by the square's corner makes the view's drawing
        // land with only the square inside the bitmap.
        canvas.translate(-(int) clip.left, -(int) clip.top);
        draw(canvas);
        return bitmap;
    }
}
