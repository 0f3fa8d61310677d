/*
 * Delivers the page fetched by ApplyBusiness.getAllApplyList to its listener. On success that is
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
 * 获取全部申请列表的回调
 *
 */
class AllApplyListCallback extends BaseCallback<ResBodyApplyList> {
    final ApplyBusiness business;
    final ApplyActionListener callback;

    AllApplyListCallback(ApplyBusiness applyBusiness, ApplyActionListener callback) {
        this.business = applyBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyApplyList>> response) {
        if (callback != null) {
            // The success code here is "1000", not the "200" that the station and activity
            // callbacks use, so listeners that check codes must expect it.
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
