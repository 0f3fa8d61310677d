// Stand-in for the Baidu location SDK (com.baidu.location): reports the position set by system properties smp.lat / smp.lng.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
