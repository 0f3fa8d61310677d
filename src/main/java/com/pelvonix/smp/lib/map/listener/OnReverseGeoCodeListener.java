/*
 * Callback that receives the address wrapped in ReverseGeoCodeResultData, whose address may be
 * null.
 */
package com.pelvonix.smp.lib.map.listener;

import com.pelvonix.smp.lib.map.model.ReverseGeoCodeResultData;

public interface OnReverseGeoCodeListener {
    void onAddressResolved(ReverseGeoCodeResultData data);
}
