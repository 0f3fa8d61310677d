/*
 * Single-method callback that receives the LatLngData of a map click.
 */
package com.pelvonix.smp.lib.map.listener;

import com.pelvonix.maplibrary.model.LatLngData;

public interface OnMapClickListener {
    void onMapClick2(LatLngData latLngData);
}
