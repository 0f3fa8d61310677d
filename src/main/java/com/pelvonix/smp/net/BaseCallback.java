/*
 * Adapts Retrofit's Callback to two outcomes. onResponse runs check and then calls either
 * resPonseOk or responseError, and onFailure maps any thrown error through failure. check and
 * failure are static and public, so other code can use them without a BaseCallback instance.
 */
package com.pelvonix.smp.net;

import android.util.Log;

import com.pelvonix.smp.App;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调: header.errorcode 为 1000 时调 resPonseOk, 否则和网络失败时调 responseError.
 */
public abstract class BaseCallback<T extends NetResponsBody> implements Callback<NetResponse<T>> {

    @Override
    public void onResponse(Call<NetResponse<T>> call, Response<NetResponse<T>> response) {
        NetError error = check(response);
        if (error == null) resPonseOk(response);
        else responseError(error);
    }

    @Override
    public void onFailure(Call<NetResponse<T>> call, Throwable t) {
        responseError(failure(t));
    }

    protected abstract void resPonseOk(Response<NetResponse<T>> response);

    protected abstract void responseError(NetError error);

    /** 成功返回 null, 否则返回错误 */
    public static NetError check(Response<? extends NetResponse<?>> response) {
        NetResponse<?> body = response.body();
        // Retrofit gives a null body for non-2xx replies, so an HTTP 500 becomes a NetError with
        // code "500" and the generic network-error message.
        if (body == null || body.getHeader() == null)
            return new NetError(String.valueOf(response.code()), "网络错误");
        NetResponsHeader header = body.getHeader();
        // A null errorcode also fails the comparison and yields an error with a null code.
        return "1000".equals(header.getErrorcode()) ? null : new NetError(header.getErrorcode(), header.getErrorinfo());
    }

    public static NetError failure(Throwable t) {
        if (App.DEBUG) Log.d("BaseCallback", "onFailure: " + t);
        return new NetError("-1", "网络错误");
    }
}
