/*
 * Abstract callback whose exec receives one object, such as each frame extracted by Wrapper.split.
 */
package com.pelvonix.common.protocol;

/** 拆出一帧完整数据时回调 */
public abstract class WrapperCallback<T> {
    public abstract void exec(T object);
}
