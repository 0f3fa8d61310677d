/*
 * Handles the reply to a car runtime-info request for a CarControlService. It reads that owner's
 * listener, isSuccess and getBody directly, so the class must stay in the same package.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.App;
import com.pelvonix.smp.entity.CarRunTimeinfo;

/**
 * 车辆运行数据：成功时把 body 转成 CarRunTimeinfo 交给监听者
 */
class CarRuntimeInfoCallback extends RequestCallBack<String> {
    final CarControlService owner;

    CarRuntimeInfoCallback(CarControlService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Nothing is delivered for a non-1000 code or when the owner has no listener.
        if (owner.isSuccess(responseInfo.result) == 1000 && owner.listener != null) {
            owner.listener.onRunTimeInfoUpdated(new Gson().fromJson(owner.getBody(responseInfo.result), CarRunTimeinfo.class));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Failures are only logged, and only under App.DEBUG; the listener is never told.
        if (App.DEBUG) Log.d("CarControlService", "getCarRuntimeInfo() " + s);
    }
}
