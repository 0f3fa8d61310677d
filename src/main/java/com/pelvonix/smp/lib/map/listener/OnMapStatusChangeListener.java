/*
 * Callback given a MapStatusData snapshot once a map status change finishes.
 */
package com.pelvonix.smp.lib.map.listener;

import com.pelvonix.smp.lib.map.model.MapStatusData;

public interface OnMapStatusChangeListener {
    void onMapStatusChangeFinish(MapStatusData data);
}
