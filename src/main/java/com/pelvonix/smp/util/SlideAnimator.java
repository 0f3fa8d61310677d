/*
 * Plays a one-second translate animation on the given view, then plays it in reverse back to where
 * it started.
 */
package com.pelvonix.smp.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimator {

    /**
     * All offsets are multiples of the view's own size: x runs from 1 to 200 widths and y from 1
     * to 10 heights.
     */
    public void startTranslate(View view) {
        // 1表示相对于自己
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 200.0F,
                Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 10.0F);
        // 动画时间
        translateAnimation.setDuration(1000);
        // 设置相反 回到原来位置
        translateAnimation.setRepeatMode(Animation.REVERSE);
        // 重复次数 设置为1即一共执行2次
        translateAnimation.setRepeatCount(1);
        view.startAnimation(translateAnimation);
    }
}
