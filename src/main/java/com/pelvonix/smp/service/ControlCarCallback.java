/*
 * Handles the reply to a remote lock or unlock. It closes the owner's progress dialog first, then
 * branches on the status code that owner.isSuccess extracts. Code 1000 reads body.result and tells
 * the listener. Code 6002 shows a toast, broadcasts orderdata_chage and finishes the activity. Any
 * other code, or a transport failure, only shows a toast.
 */
package com.pelvonix.smp.service;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONObject;

/**
 * 网络控车的结果：body.result 为 "1" 表示已锁门，"0" 表示已开门；6002 表示订单已结束，关闭页面
 */
class ControlCarCallback extends RequestCallBack<String> {
    final CarControlService owner;

    ControlCarCallback(CarControlService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        owner.progressDialog.dismiss();
        switch (owner.isSuccess(responseInfo.result)) {
            case 1000:
                try {
                    String result = new JSONObject(owner.getBody(responseInfo.result)).getString("result");
                    // Results other than "1" or "0" are ignored, as is a missing listener; "1"
                    // maps to locked (true) and "0" to unlocked (false).
                    if (owner.listener != null && ("1".equals(result) || "0".equals(result))) {
                        owner.listener.onLockStateChanged("1".equals(result));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6002:
                ToastUtil.show(owner.getEroorinfo(responseInfo.result));
                owner.activity.sendBroadcast(new Intent("orderdata_chage"));
                owner.activity.finish();
                break;
            default:
                ToastUtil.show(owner.getEroorinfo(responseInfo.result));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        owner.progressDialog.dismiss();
        ToastUtil.show("操作失败");
    }
}
