/*
 * Handles the return-car response for returnCar. Code 1000 sets the stored OrderSp status under
 * "orderjson" to 1050, shows a toast and reports true. An unlisted code passes the code and the
 * getEroorinfo text to onOrderError, and 2001 shows only a toast. A transport failure shows a
 * toast and reports false, so server-side rejections arrive as onOrderError and not as a false
 * result.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

class ReturnCarCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    ReturnCarCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int status = service.isSuccess(responseInfo.result);
        Log.i("return_car", status + "status");
        switch (status) {

            case 1000:
                String orderNos = PrefsUtil.getString(
                        "orderjson", "");
                Gson gson = new Gson();

                // An empty stored value parses to null, giving a new record that holds only the
                // status.
                OrderSp sp = gson.fromJson(orderNos, OrderSp.class);
                if (sp == null) {
                    sp = new OrderSp();
                }
                sp.setOrderStatus(1050);
                PrefsUtil.putString("orderjson", gson.toJson(sp));
                ToastUtil.show("还车成功");
                if (service.listener != null) {
                    service.listener.onReturnCarResult(true);
                }

                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                break;
            default:
                if (service.listener != null) {
                    service.listener.onOrderError(status,
                            service.getEroorinfo(responseInfo.result));
                }

                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(R.string.net_not_avaliable);
        if (service.listener != null) {
            service.listener.onReturnCarResult(false);
        }

    }
}
