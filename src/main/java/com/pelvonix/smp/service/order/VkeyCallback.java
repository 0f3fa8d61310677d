/*
 * Stores the vehicle key requested by OrderServiceImpl.getVkey2. On code 1000 the "body" string is
 * written to the "VKEY" preference, and nothing is passed to the listener. Code 2001 shows a
 * toast, while other codes and transport failures are ignored, so a reader of that preference may
 * find an earlier key or none.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class VkeyCallback extends RequestCallBack<String> {
    final OrderServiceImpl service;

    VkeyCallback(OrderServiceImpl orderServiceImpl) {
        this.service = orderServiceImpl;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        Log.i("TAG", responseInfo.result);
        int returnCode = service.isSuccess(responseInfo.result);
        switch (returnCode) {
            case 1000:
                try {
                    String vkey = new JSONObject(responseInfo.result)
                            .getString("body");
                    // Overwrites any key saved for an earlier car.
                    PrefsUtil.putString("VKEY", vkey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                break;
            default:

                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

}
