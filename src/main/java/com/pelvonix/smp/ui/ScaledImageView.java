/*
 * ImageView that draws its drawable through BitmapUtil.toRoundBitmap, stretched to fill the whole
 * view; with no drawable it falls back to super.onDraw.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvonix.smp.util.BitmapUtil;

public class ScaledImageView extends ImageView {

	public ScaledImageView(Context context) {
		super(context);
	}

	public ScaledImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaledImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		try {
			if (drawable != null) {
				// The cast expects a BitmapDrawable. Any other drawable, like any exception while
				// drawing, is caught, and that frame is not drawn.
				Bitmap imageBitmap = ((BitmapDrawable) drawable).getBitmap();
				imageBitmap = BitmapUtil.toRoundBitmap(imageBitmap);
				Rect src = new Rect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
				// Source and destination differ, so the bitmap is scaled to the view without
				// keeping its aspect ratio.
				Rect dst = new Rect(0, 0, this.getWidth(), this.getHeight());
				Paint paint = new Paint();
				canvas.drawBitmap(imageBitmap, src, dst, paint);
			} else {
				super.onDraw(canvas);
			}
		} catch (Exception e) {
			// drawing errors are ignored
		}
	}

}
