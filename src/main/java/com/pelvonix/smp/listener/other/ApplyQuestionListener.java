/*
 * Single callback that hands over the NetError of the feedback submission.
 */
package com.pelvonix.smp.listener.other;

import com.pelvonix.smp.net.NetError;

/** 意见反馈提交回调，成功代码 1000 */
public interface ApplyQuestionListener {
    void onSubmitResult(NetError error);
}
