/*
 * Framing contract: wrap returns framed data, and split passes each complete frame it finds to the
 * callback.
 */
package com.pelvonix.common.protocol;

/** 数据帧封装：发送前封帧，接收后拆帧 */
public interface Wrapper<T> {
    T wrap(T data);

    void split(T data, WrapperCallback<T> callback);
}
