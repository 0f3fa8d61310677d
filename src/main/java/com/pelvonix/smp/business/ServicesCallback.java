/*
 * Converts the value-added service list in the response into OrderService objects and hands the
 * whole list to the OrderSelecterView in one call.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.listener.OrderSelecterView;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetService;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetService_list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ServicesCallback extends BaseCallback<ResBodyGetService> {
    /**
     * The VehicleBusiness that issued loadServices; it is stored but not read here.
     */
    final VehicleBusiness business;
    final OrderSelecterView callback;

    ServicesCallback(VehicleBusiness vehiclebusiness, OrderSelecterView orderselecterview)
    {
        business = vehiclebusiness;
        callback = orderselecterview;
    }


    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetService>> y)
    {
        // Each response entry maps to a new OrderService in the same order, copying name, price,
        // selection flag, description and id; an empty response list yields an empty list, not
        // null.
        List<OrderService> result = new ArrayList<>();
        for (Iterator<ResBodyGetService_list> iterator = y.body().getBody().getList().iterator(); iterator.hasNext();) {
            ResBodyGetService_list resbodygetservice_list = iterator.next();
            OrderService orderservice = new OrderService();
            orderservice.setName(resbodygetservice_list.getName());
            orderservice.setPrice(resbodygetservice_list.getPrice());
            orderservice.setIsselect(resbodygetservice_list.getIsselect());
            orderservice.setDesc(resbodygetservice_list.getDesc());
            orderservice.setId(resbodygetservice_list.getId());
            result.add(orderservice);
        }
        // The listener receives the list only after every entry has been converted.
        callback.onServicesLoaded(result);
    }

    @Override
    protected void responseError(NetError neterror)
    {
    }
}
