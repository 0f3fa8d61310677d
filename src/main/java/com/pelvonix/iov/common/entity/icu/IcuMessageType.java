/*
 * MessageType subtype built from a terminal-side enum constant, taking its code and keeping the
 * constant for toEnum.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

public class IcuMessageType extends MessageType {
    private static final long serialVersionUID = 1L;

    public IcuMessageType(EnumIcuMessageType type) {
        super(type.getValue(), type);
    }
}
