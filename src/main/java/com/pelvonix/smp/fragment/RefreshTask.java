package com.pelvonix.smp.fragment;

import java.util.TimerTask;

/**
 * 行程中定时向服务器请求车辆信息 (answered by VehicleInfoEvent).
 */
class RefreshTask extends TimerTask {
    final SpecialDuringTripFragment fragment;

    RefreshTask(SpecialDuringTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing is sent until a cached order has been loaded.
        if (fragment.currentOrder != null) fragment.sendTripStatus(fragment.currentOrder.getOrder().getOrderid());
    }
}
