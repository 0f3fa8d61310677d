/*
 * Turns the result of the ads request into one AdsListener call. On success the listener gets a
 * "200" NetError and the list from the response body; on failure it gets the base class's error
 * and a null list.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.AdsListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyGetAds;

import retrofit2.Response;

class AdsCallback extends BaseCallback<ResBodyGetAds> {

    final AdsBusiness business;

    final AdsListener listener;

    AdsCallback(AdsBusiness business, AdsListener listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(Response<NetResponse<ResBodyGetAds>> response) {
        // Both paths pass a NetError, even on success, so listeners tell the outcomes apart by its
        // code.
        listener.onAdsLoaded(new NetError("200", "获取广告成功"), response.body().getBody().getList());
    }

    @Override
    protected void responseError(NetError customError) {
        listener.onAdsLoaded(customError, null);
    }
}
