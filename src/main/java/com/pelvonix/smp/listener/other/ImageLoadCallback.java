/*
 * Single callback that receives the StartPage, or null.
 */
package com.pelvonix.smp.listener.other;

import com.pelvonix.smp.mode.StartPage;

/** 启动页回调，失败时为 null */
public interface ImageLoadCallback {
    void onStartPageLoaded(StartPage page);
}
