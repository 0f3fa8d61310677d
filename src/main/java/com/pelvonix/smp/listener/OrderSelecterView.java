/*
 * Callbacks a booking screen implements: services, orderable vehicles with any NetError, a city
 * code change, a price already formatted as a string, and a return time as a long.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.CanOrderVehicle;
import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 预订页面：城市、车型、增值服务、租金与还车时间的回调 */
public interface OrderSelecterView {
    void onServicesLoaded(List<OrderService> services);
    void onVehiclesLoaded(List<CanOrderVehicle> vehicles, NetError error);
    void onCityChanged(int cityCode);
    void onPriceLoaded(String price);
    void onReturnTimeChanged(long returnTime);
}
