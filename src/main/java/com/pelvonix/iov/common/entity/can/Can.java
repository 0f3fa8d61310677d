/*
 * Abstract CAN frame record; subclasses decide how setValue stores the raw bytes under a signal
 * name.
 */
package com.pelvonix.iov.common.entity.can;

import java.io.Serializable;

/** 一帧 CAN 数据，按信号名设置各字段 */
public abstract class Can implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract void setValue(String name, byte[] value);
}
