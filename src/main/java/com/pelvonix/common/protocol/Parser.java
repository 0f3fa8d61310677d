/*
 * Codec contract: encode maps any object to U, and decode takes a target T together with U data.
 */
package com.pelvonix.common.protocol;

/** 对象与数据流之间的编解码 */
public interface Parser<T, U> {
    U encode(Object obj);

    void decode(T obj, U data);
}
