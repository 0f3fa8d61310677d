/*
 * Starts car requests for the current session and keeps the listener that their callbacks report
 * to. loadMyCar sends its reply to CarInfoCallback and loadRuntimeInfo sends its reply to
 * CarRuntimeInfoCallback. The listener should be set before a call whose reply it must see.
 */
package com.pelvonix.smp.service.order;

import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.service.ApiSessionBase;
import com.pelvonix.smp.service.CarActions;

public class CarControlService extends ApiSessionBase implements CarActions {

    /**
     * Package-private so CarInfoCallback reads it directly; it may be null.
     */
    EmptyCarStatusListener listener;

    @Override
    public void loadMyCar(String customerId) {

        CarControlerApi.getMyCar(customerId, sessionkey, "1", "1", new CarInfoCallback(this));
    }

    /**
     * Uses the customerid and sessionkey inherited from ApiSessionBase, while loadMyCar takes the
     * customer id as an argument.
     */
    public void loadRuntimeInfo(String vehicleToken) {
        CarControlerApi carControlerApi = new CarControlerApi();
        carControlerApi.getCarRuntimeInfo(customerid, sessionkey, vehicleToken, new CarRuntimeInfoCallback(this));
    }

    public EmptyCarStatusListener getListener() {
        return listener;
    }

    public void setListener(EmptyCarStatusListener listener) {
        this.listener = listener;
    }
}
