/*
 * Parses the reply to CarControlService.loadMyCar. For result code 1000 it takes the first entry
 * of body.vehicles, stores its raw JSON under "OrderCarBodySp", and passes the Gson-mapped
 * OrderCar to onCarUpdated. A parse error reports onCarStateChanged(false) and code 2001 shows a
 * toast. Other codes and transport failures produce no callback.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CarInfoCallback extends RequestCallBack<String> {
    final CarControlService owner;

    CarInfoCallback(CarControlService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        switch (owner.isSuccess(responseInfo.result)) {

            case 1000:
                try {
                    Log.i("getmycar", responseInfo.result);
                    JSONObject json = new JSONObject(responseInfo.result);
                    JSONObject body = json.getJSONObject("body");
                    JSONArray vehicles = body.getJSONArray("vehicles");
                    // Only index 0 is read. An empty vehicles array makes getString throw, which
                    // leads to onCarStateChanged(false).
                    String string = vehicles.getString(0);
                    Gson gson = new Gson();
                    OrderCar mycar = gson.fromJson(string, OrderCar.class);

                    // The raw text is saved before the listener runs, so the listener can already
                    // read it. OrderCarHandler later overwrites this key with its own Gson
                    // serialization of the car.
                    PrefsUtil.putString("OrderCarBodySp", string);
                    if (owner.listener != null)
                        owner.listener.onCarUpdated(mycar);
                } catch (Exception e) {
                    e.printStackTrace();
                    owner.listener.onCarStateChanged(false);
                }
                return;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
