/*
 * Groups the navigation of the special-car screens. Each method builds an explicit Intent for one
 * activity, attaches its arguments as extras and starts it. startActivityForResult is used where a
 * result comes back under the caller's requestCode. The class holds no state, so one instance can
 * serve every call.
 */
package com.pelvonix.smp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvonix.smp.activity.EditAddressActivity;
import com.pelvonix.smp.activity.OrderListActivity;
import com.pelvonix.smp.activity.SelectAddressActivity;
import com.pelvonix.smp.activity.SpecialFeeDetailActivity;
import com.pelvonix.smp.activity.SpecialOrderDetailActivity;
import com.pelvonix.smp.activity.SpecialPayActivity;
import com.pelvonix.smp.activity.SpecialPayWayActivity;

/**
 * 专车页面的跳转：选择和编辑地址、订单列表、订单详情、费用明细、支付
 */
public class AddressEditor {

    /** 选择上下车地址，data 带 type 和 locData */
    public void start(Activity activity, Bundle data) {
        // All keys of data are copied onto the Intent as extras.
        activity.startActivity(new Intent(activity, SelectAddressActivity.class).putExtras(data));
    }

    /** 编辑常用地址，结果按 requestCode 返回 */
    public void edit(Activity activity, Bundle data, int requestCode) {
        // Any result EditAddressActivity sets arrives in the caller's onActivityResult under
        // requestCode.
        activity.startActivityForResult(new Intent(activity, EditAddressActivity.class).putExtras(data), requestCode);
    }

    public void toMyOrders(Activity activity) {
        activity.startActivity(new Intent(activity, OrderListActivity.class));
    }

    /**
     * Takes a Context rather than an Activity. The order id is sent under
     * SpecialOrderDetailActivity.orderIdKey.
     */
    public void open(Context context, String orderId) {
        context.startActivity(new Intent(context, SpecialOrderDetailActivity.class)
                .putExtra(SpecialOrderDetailActivity.orderIdKey, orderId));
    }

    public void showDetail(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, SpecialFeeDetailActivity.class)
                .putExtra(SpecialFeeDetailActivity.EXTRA_ORDER_ID, orderId));
    }

    public void toPay(Context context, String orderId) {
        context.startActivity(new Intent(context, SpecialPayActivity.class).putExtra(SpecialPayActivity.orderIdKey, orderId));
    }

    /** 选择支付方式，payWay 为当前的方式 */
    public void openPayWayPicker(Activity activity, int requestCode, int payWay) {
        // payWay is passed so the picker knows the current choice. The picked result comes back to
        // onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(activity, SpecialPayWayActivity.class)
                .putExtra(SpecialPayWayActivity.paywayExtra, payWay), requestCode);
    }
}
