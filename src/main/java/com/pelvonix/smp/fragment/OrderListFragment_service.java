/*
 * Links the order list screen to the order service. It opens the host activity for the list and
 * fetches one page of orders. The result or a network error goes to a single registered
 * OnPageDataChange listener. Each loadList call builds its own OrderServiceImp and callback, so
 * only the listener field is shared between calls.
 */
package com.pelvonix.smp.fragment;

import android.content.Context;
import android.content.Intent;

import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.imp.OrderCallBackImp;
import com.pelvonix.smp.service.imp.OrderServiceImp;

import java.util.List;

public class OrderListFragment_service {

    private OnPageDataChange onPageDataChange;


    /**
     * Starts Empty_Activity from the given context, passing the integer extra "from" set to 2 as
     * its only data.
     */
    public void startActivity_OrderList(Context context) {
        Intent intent = new Intent(context, Empty_Activity.class);
        intent.putExtra("from", 2);
        context.startActivity(intent);
    }


    /**
     * 加载指定页的订单列表，结果通过 OnPageDataChange 回调
     */
    public void loadList(int page) {
        // A new service and callback are created on every call, so each page request reports
        // through its own callback object.
        final OrderServiceImp orderServiceImp = new OrderServiceImp();
        orderServiceImp.setOrderCallback(new OrderCallBackImp() {
            @Override
            public void orderList(List<MyOrderBody.Orders> allorders) {
                super.orderList(allorders);
                // Results are dropped when no listener is set, so setOnPageDataChange must be
                // called before the response arrives.
                if (onPageDataChange != null) {
                    onPageDataChange.OnLoadList(allorders);
                }
            }


            @Override
            public void netEorre(String errorInfo) {
                super.netEorre(errorInfo);
                if (onPageDataChange != null) {
                    onPageDataChange.OnError();
                }
            }
        });
        // Sends the page number as given plus the fixed string "20". The request starts here,
        // after the callback is attached.
        orderServiceImp.getOrderList(page, "20");
    }


    public OnPageDataChange getOnPageDataChange() {
        return onPageDataChange;
    }

    public interface OnPageDataChange {

        void OnLoadList(List<MyOrderBody.Orders> allorders);

        void OnError();
    }

    public void setOnPageDataChange(OnPageDataChange onPageDataChange) {
        this.onPageDataChange = onPageDataChange;
    }
}
