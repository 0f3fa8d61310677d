package com.pelvonix.smp.service.bluetooth;

/**
 * <p>
 * <b>类描述：</b>查找蓝牙
 * </p>
 */
public class FindBluetooth {

    /**
     * Search status, stored as a string.
     */
    private String status;

}
