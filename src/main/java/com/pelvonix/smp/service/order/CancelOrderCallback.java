/*
 * Turns the cancel-order response into a boolean for the service's listener. Code 1000 reports
 * true, 2001 shows a toast with no listener call, and every other code reports false. A transport
 * failure goes to onMessage rather than onCancelResult, so a caller waiting on the boolean gets no
 * result in that case.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

class CancelOrderCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    CancelOrderCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int returnCode = service.isSuccess(responseInfo.result);

        Log.i("result", responseInfo.result);
        switch (returnCode) {
            case 1000:
                if (service.listener != null) {
                    service.listener.onCancelResult(true);
                }

                break;
            // Unlike the default branch, this code leaves the listener without a cancel result.
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                break;

            default:
                if (service.listener != null) {
                    service.listener.onCancelResult(false);
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (service.listener != null) {
            service.listener.onMessage("网络错误");
        }
    }

}
