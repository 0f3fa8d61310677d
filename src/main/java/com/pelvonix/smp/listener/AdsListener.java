/*
 * Callback that hands over the NetError first and the Advertisement list second.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.model.Advertisement;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 广告列表回调，成功时 error 的代码为 200 */
public interface AdsListener {
    void onAdsLoaded(NetError error, List<Advertisement> ads);
}
