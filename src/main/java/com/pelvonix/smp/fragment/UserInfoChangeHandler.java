package com.pelvonix.smp.fragment;

import com.pelvonix.smp.broadcastreceiver.callback.BroadcastCallback;

/**
 * Any user or order change reloads the customer's order state.
 */
class UserInfoChangeHandler extends BroadcastCallback {
    final RentedCarEntranceFragment fragment;

    UserInfoChangeHandler(RentedCarEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceived() {
        fragment.refreshCustomerState();
    }
}
