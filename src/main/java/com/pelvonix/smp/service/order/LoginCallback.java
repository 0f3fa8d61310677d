/*
 * Runs the post-login steps when OrderListHandler reports the orders loaded. After the parent
 * handling it shows a toast and reports presenter.loginUser to onLoginSuccess. It then posts a
 * login Userinfo_Event on the default EventBus and broadcasts a user_info_change intent through
 * presenter.context.
 */
package com.pelvonix.smp.service.order;

import android.content.Intent;

import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

class LoginCallback extends OrderListHandler {
    final AccountApi presenter;

    LoginCallback(AccountApi accountApi) {
        presenter = accountApi;
    }

    @Override
    public void onMyOrdersLoaded(List<MyOrderBody.Orders> orderses) {
        super.onMyOrdersLoaded(orderses);
        ToastUtil.show("登录成功");
        if (presenter.callback != null)
            presenter.callback.onLoginSuccess(presenter.loginUser);
        EventBus.getDefault().post((new Userinfo_Event("userinfochage")).setInfoType(Userinfo_Event.INFO_TYPE.LOGIN));
        Intent intent = new Intent("user_info_change");
        presenter.context.sendBroadcast(intent);
    }
}
