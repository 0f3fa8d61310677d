/*
 * Reports the soft keyboard showing and hiding by watching the decor view's global layouts. The
 * part of the root that lies below the visible frame is taken as the keyboard height.
 */
package com.pelvonix.smp.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** 监听软键盘的显示和隐藏 */
public class ActivityInfoFetcher {
    final Activity activity;

    public ActivityInfoFetcher(Activity activity) {
        this.activity = activity;
    }

    public void fetch(final KeyboardStateListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = root.getHeight() - r.bottom;
                // Counts as shown when more than a quarter of the root is hidden, e.g. 820 of 1920
                // exceeds 480. The listener fires only on a change, and visible starts false.
                boolean now = height > root.getHeight() / 4;
                if (now != visible) {
                    visible = now;
                    listener.onKeyboardStateChanged(now, height);
                }
            }
        });
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean isVisible, int height);
    }
}
