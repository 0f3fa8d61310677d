/*
 * Applies one of two slide-in/slide-out animation pairs to an activity's next transition through
 * Activity.overridePendingTransition.
 */
package com.pelvonix.smp.util;

import android.app.Activity;

import com.pelvonix.smp.R;

/**
 *  * 作用：切换动画
 */
public class AnimUtils {
    /**
     * 左右滑动效果
     */
    public static void left2right(Activity _this) {
        _this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Same as left2right, but uses the right-side slide resources.
     */
    public static void right2left(Activity _this) {
        _this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
