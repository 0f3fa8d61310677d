/*
 * Loads the deposit-bill list and passes it, with a NetInfo status, to onDepositBillsLoaded. A
 * transport failure or an unexpected code reports isOK false with a null list. On 1000, Gson maps
 * body.list element by element into DepositBillList objects, and 2001 only shows a toast. When
 * App.debug is set, the raw reply is logged.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.DepositBillList;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DepositBillListCallback extends RequestCallBack<String> {
    final AccountApi presenter;

    DepositBillListCallback(AccountApi accountApi) {
        presenter = accountApi;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        int code = presenter.isSuccess(responseinfo.result);
        switch (code) {
            // Every code except 1000 and 2001 lands here, so listeners have to allow for a null
            // list alongside the not-OK status.
            default:
                if (presenter.callback != null) {
                    NetInfo netinfo = new NetInfo();
                    netinfo.setIsOK(false);
                    presenter.callback.onDepositBillsLoaded(netinfo, null);
                }
                break;
            case 1000:
            try {
                NetInfo resultInfo = new NetInfo();
                resultInfo.setIsOK(true);
                if (App.debug)
                    Log.e("IUserCentImp", (new StringBuilder()).append("onSuccess() return ").append(responseinfo.result).toString());
                JSONArray jsonarray = (new JSONObject(responseinfo.result)).getJSONObject("body").getJSONArray("list");
                Gson gson = new Gson();
                List<DepositBillList> depositbilllists = new ArrayList<>();
                // An empty array still reaches the callback, flagged not OK and with an empty list
                // rather than null; for example, a body.list of [] gives isOK false and size 0.
                if (jsonarray.length() == 0)
                    resultInfo.setIsOK(false);
                for (int j = 0; j < jsonarray.length(); j++)
                    depositbilllists.add(gson.fromJson(jsonarray.getString(j), com.pelvonix.smp.entity.DepositBillList.class));

                if (presenter.callback != null)
                    presenter.callback.onDepositBillsLoaded(resultInfo, depositbilllists);
                break;
            }
            catch (JSONException e) {
                // On a parse error only the stack trace is printed, and onDepositBillsLoaded is
                // not called on this path.
                e.printStackTrace();
            }
            break;
        case 2001:
            ToastUtil.show(R.string.error_tips_2001);
            break;
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        if (presenter.callback != null) {
            NetInfo netinfo = new NetInfo();
            netinfo.setIsOK(false);
            presenter.callback.onDepositBillsLoaded(netinfo, null);
        }
    }
}
