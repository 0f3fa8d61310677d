/*
 * MessageType subtype built from a phone-side enum constant, taking its code and keeping the
 * constant for toEnum.
 */
package com.pelvonix.iov.common.entity.smp;

import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.smp.enums.EnumSmpMessageType;

public class SmpMessageType extends MessageType {
    private static final long serialVersionUID = 1L;

    public SmpMessageType(EnumSmpMessageType type) {
        super(type.getValue(), type);
    }
}
