/*
 * Starts order-list requests and opens the empty-state screen for the order list. Each loadOrders
 * call makes a fresh OrderServiceImpl whose callback reports back through the listener field, so a
 * listener must be set before results arrive or they are lost. Several loads can be in flight at
 * once, and each one reports to whichever listener is current when it finishes.
 */
package com.pelvonix.smp.fragment;

import android.content.Context;
import android.content.Intent;

import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.order.OrderServiceImpl;

import java.util.List;

public class MyOrderPresenter {
    MyOrderListener listener;

    public void openEmptyActivity(Context context) {
        Intent intent = new Intent(context, Empty_Activity.class);
        intent.putExtra("from", 2);
        context.startActivity(intent);
    }

    public void loadOrders(int page) {
        OrderServiceImpl service = new OrderServiceImpl();
        service.setListener(new MyOrderLoadCallback(this));
        service.queryOrders(page, "5");
    }

    public MyOrderListener getListener() {
        return listener;
    }

    public void setListener(MyOrderListener listener) {
        this.listener = listener;
    }

    public interface MyOrderListener {
        void onOrdersLoaded(List<MyOrderBody.Orders> list);

        void onLoadFailed();
    }
}
