/*
 * Sends requests through SpecialNetApi, each enqueued asynchronously with a matching callback that
 * turns the response into a listener call. Order placement, reason lookup and cancellation send
 * the customer id and session key inherited from SessionBase, captured when this object was built.
 * The nearby-vehicle and calculation requests send only coordinates.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.CalcOrderListener;
import com.pelvonix.smp.listener.CancelOrderListener;
import com.pelvonix.smp.listener.NearbyVehicleListener;
import com.pelvonix.smp.listener.ReasonListener;
import com.pelvonix.smp.listener.RequestCarListener;
import com.pelvonix.smp.net.SpecialNetApi;

/**
 * 专车解决方案业务实现
 * 
 * 
 */
public class SpecialBusiness extends SessionBase {

    public SpecialBusiness() {
    }

    /**
     * Unlike CarBusiness, these methods neither check the listener for null nor catch exceptions
     * thrown while building the call.
     */
    public void queryNearbyVehicles(double latitude, double longitude, NearbyVehicleListener listener) {
        SpecialNetApi.getInstance().getNearbyVehicle(latitude, longitude)
                     .enqueue(new NearbyVehicleCallback(this, listener));
    }

    public void calcOrder(double fromLat, double fromLon, double toLat, double toLon, CalcOrderListener listener) {
        SpecialNetApi.getInstance().calcorder(fromLat, fromLon,
                                              toLat, toLon)
                     .enqueue(new CalcOrderCallback(this, listener));
    }

    /**
     * orderTime goes to the API unchanged, and on success the listener receives the preorder id.
     */
    public void requestCar(long orderTime, double fromLat, double fromLon, String fromPoi, double toLat,
                           double toLon, String toPoi, RequestCarListener listener) {
        SpecialNetApi.getInstance().callCC(customerId, sessionKey, orderTime, fromLat,
                                           fromLon, fromPoi, toLat, toLon, toPoi)
                     .enqueue(new RequestCarCallback(this, listener));
    }

    public void queryCancelReasons(ReasonListener listener) {
        SpecialNetApi.getInstance().getReason(customerId, sessionKey)
                     .enqueue(new ReasonCallback(this, listener));
    }

    /**
     * The customer id and session key are the values captured at construction, so only a new
     * instance sends changed preference values.
     */
    public void cancelOrder2(String preOrderId, String reason, CancelOrderListener listener) {
        SpecialNetApi.getInstance().cancelOrder(customerId, sessionKey, preOrderId, reason)
                     .enqueue(new CancelOrderCallback(this, listener));
    }
}
