/*
 * Immutable event carrying the chosen place and an int type, both fixed at construction.
 */
package com.pelvonix.smp.service.eventbus;

import com.pelvonix.smp.lib.map.model.PoiInfoData;

/** 选址页选定了地址; type 区分上车/下车地址 */
public class AddressSelectedEvent {
    private final PoiInfoData location;
    private final int type;

    public AddressSelectedEvent(PoiInfoData location, int type) {
        this.location = location;
        this.type = type;
    }

    public PoiInfoData getLocation() { return location; }
    public int getType() { return type; }
}
