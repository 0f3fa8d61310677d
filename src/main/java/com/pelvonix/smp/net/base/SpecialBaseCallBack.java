/*
 * Adapts a Retrofit callback for SpecialResponse replies. Every reply goes through
 * BaseCallback.check, and transport failures are turned into a NetError by BaseCallback.failure,
 * so subclasses only implement the success and error branches.
 */
package com.pelvonix.smp.net.base;

import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.response.SpecialResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 专车请求回调, 判断同 BaseCallback */
public abstract class SpecialBaseCallBack<T extends NetResponsBody> implements Callback<SpecialResponse<T>> {

    @Override
    public void onResponse(Call<SpecialResponse<T>> call, Response<SpecialResponse<T>> response) {
        NetError error = BaseCallback.check(response);
        // A null result from check means no error was found; only then does the subclass see the
        // raw response.
        if (error == null) resPonseOk(response);
        else responseError(error);
    }

    @Override
    public void onFailure(Call<SpecialResponse<T>> call, Throwable t) {
        responseError(BaseCallback.failure(t));
    }

    protected abstract void resPonseOk(Response<SpecialResponse<T>> response);

    protected abstract void responseError(NetError error);
}
