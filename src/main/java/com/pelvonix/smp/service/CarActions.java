package com.pelvonix.smp.service;

/** 车辆请求 */
public interface CarActions {
    /** 查询用户当前使用的车辆 */
    void loadMyCar(String customerId);
}
