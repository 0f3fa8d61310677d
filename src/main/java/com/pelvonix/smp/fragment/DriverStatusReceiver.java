/*
 * Relays broadcast events to a DriverFragment: an order-data change refreshes its order status,
 * and a car-data change reloads the customer's car after the base handler runs.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.broadcastreceiver.callback.BroadcastCallback;

class DriverStatusReceiver extends BroadcastCallback {
    final DriverFragment fragment;

    DriverStatusReceiver(DriverFragment driverFragment) {
        this.fragment = driverFragment;
    }

    @Override
    public void onOrderDataChanged() {
        this.fragment.refreshOrderStatus();
    }

    @Override
    public void onCarDataChanged() {
        super.onCarDataChanged();
        this.fragment.loadCustomerCar();
    }
}
