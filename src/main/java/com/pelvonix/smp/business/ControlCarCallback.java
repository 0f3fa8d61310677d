/*
 * Reports the result of a network lock or unlock request to a ControlCarListener. Both outcomes go
 * through onControlError: success arrives as a NetError with code "200" and a text chosen by the
 * command, and failure passes on the NetError given to responseError.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.car.ControlCarListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.NetResponse;

import retrofit2.Response;

/**
 * 网络控车的回调，成功时 error 的代码为 200
 */
class ControlCarCallback extends BaseCallback<NetResponsBody> {
    final CarBusiness business;
    final ControlCmd command;
    final ControlCarListener listener;

    ControlCarCallback(CarBusiness business, ControlCmd command, ControlCarListener listener) {
        this.business = business;
        this.command = command;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(Response<NetResponse<NetResponsBody>> response) {
        if (App.DEBUG) {
            Log.d("CarBusiness", "carControl() " + command + " 成功");
        }
        // Any command other than lockDoor is reported with the unlock text.
        listener.onControlError(new NetError("200", command == ControlCmd.lockDoor ? "锁车成功" : "开锁成功"));
    }

    @Override
    protected void responseError(NetError error) {
        listener.onControlError(error);
    }
}
