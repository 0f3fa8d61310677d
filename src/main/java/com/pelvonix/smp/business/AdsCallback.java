package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.AdsListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyGetAds;

import http.HttpResult;

/**
 * Success reports code "200" together with the ad list. Errors report the NetError with a null
 * list, so listeners must check the code.
 */
class AdsCallback extends BaseCallback<ResBodyGetAds> {

    final AdsBusiness business;

    final AdsListener listener;

    AdsCallback(AdsBusiness business, AdsListener listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(HttpResult<NetResponse<ResBodyGetAds>> response) {
        listener.onResult(new NetError("200", "获取广告成功"), response.body().getBody().getList());
    }

    @Override
    protected void responseError(NetError customError) {
        listener.onResult(customError, null);
    }
}
