/*
 * Delivers the page fetched by ApplyBusiness.getMyApplyList to its listener. On success that is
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
 * 获取我的申请列表的回调
 *
 */
class MyApplyListCallback extends BaseCallback<ResBodyApplyList> {
    final ApplyBusiness business;
    final ApplyActionListener callback;

    MyApplyListCallback(ApplyBusiness applyBusiness, ApplyActionListener callback) {
        this.business = applyBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyApplyList>> response) {
        if (callback != null) {
            // The code is "1000" here, as in the home and all-list callbacks, rather than the
            // "200" used by the station callbacks.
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
