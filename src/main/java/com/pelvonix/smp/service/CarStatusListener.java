/*
 * Relays car-session replies to a CarControlService and keeps its polling going. A reply reaches
 * the owner's listener only while the owner's listener, handler and polling flag are all set. It
 * then re-posts the matching handler message 2000 ms later.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.order.EmptyCarStatusListener;

class CarStatusListener extends EmptyCarStatusListener {
    final CarControlService owner;

    CarStatusListener(CarControlService carControlService) {
        owner = carControlService;
    }

    @Override
    public void onRunTimeInfoUpdated(CarRunTimeinfo runTimeInfo) {
        super.onRunTimeInfoUpdated(runTimeInfo);
        if (owner.listener != null && owner.handler != null && owner.polling) {
            owner.listener.onRunTimeReceived(runTimeInfo);
            // Message 1 repeats the runtime request for the owner's car.
            owner.handler.sendEmptyMessageDelayed(1, 2 * 1000);
        }
    }

    @Override
    public void onCarUpdated(OrderCar car) {
        super.onCarUpdated(car);
        if (owner.listener != null && owner.handler != null && owner.polling) {
            owner.listener.onOrderReceived(car);
            // Message 2 repeats the request for the customer's car.
            owner.handler.sendEmptyMessageDelayed(2, 2 * 1000);
        }
    }
}
