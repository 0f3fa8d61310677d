/*
 * Handles the current-order query for the main screen. A failure clears the current_order_sp
 * cache. A success stores the order as JSON under special_order and then either shows the order
 * dialog or updates the order views.
 */
package com.pelvonix.smp.activity;

import com.google.gson.Gson;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.listener.CurrentOrderListener;
import com.pelvonix.smp.net.NetError;

/**
 * 获取当前订单回调
 */

class SpecialMainCurrentOrderListener implements CurrentOrderListener {
    private final SpecialMainActivity activity;
    private final boolean showDialog;

    SpecialMainCurrentOrderListener (SpecialMainActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onCurrentOrderLoaded(boolean isSuccess, CurrentOrder result, NetError error) {
        if (!isSuccess) {
            //清除缓存
            CacheManager2.getInstance(activity)
                    .open("current_order_sp")
                    .clear();

        } else {
            Gson gson = new Gson();
            // The order is serialized even when result is null, so the cached JSON then holds a
            // null value.
            String currentOrder = gson.toJson(result);
            //缓存当前订单数据
            activity.saveCurrentOrder("special_order", currentOrder);

            // The dialog appears only when the caller asked for it and an order exists. Otherwise,
            // including a null result, the order goes to showOrDismissView.
            if (showDialog && result != null) {
                activity.showOrderDialog(result);
            } else {
                //判断订单详情页显示相关内容
                activity.showOrDismissView(result);
            }
        }

    }
}
