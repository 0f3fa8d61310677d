/*
 * Event bus carrying UserEnitity payloads, tagged with the interface that produced them.
 * setInterfaceType returns this, so the tag can be chained onto construction.
 */
package com.pelvonix.smp.eventbus;

import com.pelvonix.smp.db.tables.UserEnitity;

public class UserEventbus extends com.pelvonix.smp.eventbus.EventBusUtils<UserEnitity>{
    public enum  InterfaceType{
        getCheckCode,
    }
    public InterfaceType interfaceType;

    public UserEventbus setInterfaceType(InterfaceType interfaceType) {
        this.interfaceType = interfaceType;
        return this;
    }

    public InterfaceType getInterfaceType() {
        return interfaceType;
    }
}
