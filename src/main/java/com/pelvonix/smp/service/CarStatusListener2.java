/*
 * Result hooks for a boolean state change, which is false when the vehicle fetch fails, plus an
 * updated car and new run-time data.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;

/** CarControlService 的结果回调 */
public interface CarStatusListener2 {
    /** 取车辆信息失败时为 false */
    void onCarStateChanged(boolean status);

    void onCarUpdated(OrderCar orderCar);

    void onRunTimeInfoUpdated(CarRunTimeinfo runTimeInfo);
}
