/*
 * Delivers the page fetched by ApplyBusiness.getHomeApplyList2 to its listener. On success that is
 * the list with code "1000"; on failure it is null with the failure's error. A null listener drops
 * the result.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.apply.ApplyActionListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyApplyList;

/**
 * 获取首页申请列表的回调
 *
 */
class HomeApplyListCallback extends BaseCallback<ResBodyApplyList> {
    final ApplyBusiness business;
    final ApplyActionListener callback;

    HomeApplyListCallback(ApplyBusiness applyBusiness, ApplyActionListener callback) {
        this.business = applyBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyApplyList>> response) {
        if (callback != null) {
            // The list is passed exactly as unwrapped from the body; the page index is not echoed
            // back, so the listener must track which page it asked for.
            callback.onApplyListLoaded(response.body().getBody().getList(), new NetError("1000", "成功"));
        }
    }

    @Override
    protected void responseError(NetError error) {
        if (callback != null) {
            callback.onApplyListLoaded(null, error);
        }
    }
}
