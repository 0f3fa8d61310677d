/*
 * Responds to a double tap on a WrhImageView by posting, 16 ms later, an AutoScaleRunnable at the
 * tap point: target 3 when the scale is below 3, otherwise the view's initScale.
 */
package com.pelvonix.smp.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener
{

    final WrhImageView view;

    DoubleTapListener(WrhImageView imageView)
    {
        view = imageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
        // While isAutoScaling is set, further double taps are consumed without posting another
        // runnable.
        if (view.isAutoScaling)
        {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        if (view.getScale() < 3F)
        {
            view.postDelayed(view.new AutoScaleRunnable(3F, x, y), 16L);
            view.isAutoScaling = true;
        } else
        {
            view.postDelayed(view.new AutoScaleRunnable(view.initScale, x, y), 16L);
            view.isAutoScaling = true;
        }
        return true;
    }
}
