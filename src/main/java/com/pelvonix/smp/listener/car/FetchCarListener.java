/*
 * Single callback that hands over the NetError of the fetch request.
 */
package com.pelvonix.smp.listener.car;

import com.pelvonix.smp.net.NetError;

/** 取车结果回调 */
public interface FetchCarListener {
    void onGetCarResult(NetError error);
}
