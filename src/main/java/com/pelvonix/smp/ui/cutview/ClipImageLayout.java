/*
 * Stacks a zoomable image view under a clip border view, keeps both at the same horizontal
 * padding, and leaves cropping to the zoom view.
 */
package com.pelvonix.smp.ui.cutview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.pelvonix.smp.util.BitmapUtil;

/**
 * 图片切割 layout
 */
public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView zoomView;
    private ClipBorderView borderView;

    private int clipPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomView = new ClipZoomImageView(context);
        borderView = new ClipBorderView(context);

        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Added in this order so the later border view draws over the image; both fill the layout.
        this.addView(zoomView, lp);
        this.addView(borderView, lp);

        // The default 20 dp becomes pixels here, e.g. 40 px at density 2.0.
        clipPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, clipPadding, getResources()
                        .getDisplayMetrics());

        zoomView.setHorizontalPadding(clipPadding);
        borderView.setHorizontalPadding(clipPadding);

    }

    public void setImagePath(String imagePath) {
        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(imagePath);
        zoomView.setImageBitmap(bitmap);
    }

    /**
     * 设置截图区域相对于屏幕的边距
     */
    public void setClipPadding(int clipPadding) {
        // Uses the value as given, without the constructor's dp conversion; invalidating the
        // border redraws its frame at once.
        this.clipPadding = clipPadding;
        zoomView.setHorizontalPadding(clipPadding);
        borderView.setHorizontalPadding(clipPadding);
        borderView.invalidate();
    }

    /**
     * 对外提供的裁剪方法
     *
     * @return 裁剪后的区域的图片
     */
    public Bitmap getClippedBitmap() {
        // Returns whatever the zoom view's clip produces.
        return zoomView.clip();
    }

}
