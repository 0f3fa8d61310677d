/*
 * Holds a table that maps a DoorStatus to a fixed case number (open 1, lock 2, unlock 3, unknown
 * 4), so a switch on door status does not depend on the enum's ordinal order.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.iov.common.entity.icu.enums.DoorStatus;

class DoorStatusSwitchMap {
    // Maps each DoorStatus ordinal to its case label in a switch on DoorStatus
    static final int[] $SwitchMap$com$pelvonix$iov$common$entity$icu$enums$DoorStatus = new int[DoorStatus.values().length];

    static {
        // Each store has its own try, so a constant missing from the loaded DoorStatus class
        // leaves its slot at zero instead of failing class initialization.
        try {
            $SwitchMap$com$pelvonix$iov$common$entity$icu$enums$DoorStatus[DoorStatus.open.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelvonix$iov$common$entity$icu$enums$DoorStatus[DoorStatus.lock.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelvonix$iov$common$entity$icu$enums$DoorStatus[DoorStatus.unlock.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelvonix$iov$common$entity$icu$enums$DoorStatus[DoorStatus.unknown.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }

    DoorStatusSwitchMap() {
        super();
    }
}
