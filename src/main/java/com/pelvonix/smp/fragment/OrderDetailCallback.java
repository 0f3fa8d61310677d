/*
 * Turns order-service results into updates of the order detail fragment. It hides the loading
 * dialog, shows toasts, reloads the order, and broadcasts orderdata_chage after a cancel, a
 * pick-up or a return. Loaded detail is stored on the fragment before bindOrderData reads it.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.util.Log;

import com.pelvonix.smp.entity.OderbudgetPrice;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.service.InvoiceRouter;
import com.pelvonix.smp.service.order.EmptyOrderCallback;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

class OrderDetailCallback extends EmptyOrderCallback {
    final OrderDetail_Fragment fragment;

    OrderDetailCallback( final OrderDetail_Fragment fragment1 ) {
        this.fragment = fragment1;
    }

    @Override
    public void onBudgetPriceLoaded(OderbudgetPrice oderbudgetPrice) {
        super.onBudgetPriceLoaded(oderbudgetPrice);
        Log.i("OderbudgetPrice", oderbudgetPrice.toString());
        // The rent price is shown as the raw value with a per-hour unit suffix appended.
        fragment.carPriceText.setText(oderbudgetPrice.getRentprice() + "元/小时");
    }

    @Override
    public void onCancelResult(boolean flag) {
        if (flag) {
            ToastUtil.show("取消成功");
            // On success, the detail service is reset before loadOrder fetches the order again;
            // this branch does not hide the loading dialog.
            fragment.orderDetailService.reset();
            fragment.getActivity().sendBroadcast(new Intent("orderdata_chage"));
            fragment.loadOrder();
        } else {
            fragment.loadingDialog.hideLoading();
            ToastUtil.show("取消失败");
        }
    }

    @Override
    public void onCarLoaded(OrderCar order) {
        ToastUtil.show("取车成功");
        fragment.loadingDialog.hideLoading();
        // If the fragment has lost its activity, the dialog is still hidden and the toast still
        // shown, but no broadcast or reload happens.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().sendBroadcast(new Intent("orderdata_chage"));
        fragment.loadOrder();
    }

    @Override
    public void onReturnCarResult(boolean flag) {
        super.onReturnCarResult(flag);
        if (flag) {
            fragment.loadingDialog.hideLoading();
            // A successful return empties the stored VKEY value, broadcasts the change, finishes
            // the host activity and then opens the invoice screen from that same activity.
            PrefsUtil.putString("VKEY", "");
            fragment.getActivity().sendBroadcast(new Intent("orderdata_chage"));
            fragment.getActivity().finish();
            new InvoiceRouter().open(fragment.getActivity());
        } else {
            fragment.loadingDialog.hideLoading();
        }
    }

    @Override
    public void onOrderError(int i, String s) {
        super.onOrderError(i, s);
        fragment.loadingDialog.hideLoading();
        // Code 5009 broadcasts a change and closes the host activity without a toast; every other
        // code shows the message s.
        switch( i ) {
            case 5009:
                fragment.getActivity().sendBroadcast(new Intent("orderdata_chage"));
                fragment.getActivity().finish();
                break;
            default:
                ToastUtil.show(s);
        }
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        fragment.loadingDialog.hideLoading();
    }

    @Override
    public void onOrderDetailLoaded(boolean flag, OrderDetailBody orderDetailBody) {
        super.onOrderDetailLoaded(flag, orderDetailBody);
        fragment.loadingDialog.hideLoading();
        if (flag) {
            // Only a successful load replaces orderDetail; on failure the previous detail stays
            // and nothing is rebound.
            fragment.orderDetail = orderDetailBody;
            fragment.bindOrderData();
        }
    }
}
