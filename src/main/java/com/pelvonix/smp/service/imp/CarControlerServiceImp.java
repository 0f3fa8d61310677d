/*
 * Fetches the vehicle for an order and a vehicle's live runtime data over HTTP, turns each JSON
 * reply into an entity and hands it to the single CarControlerCallbackImp stored in a field. Both
 * requests complete asynchronously through RequestCallBack. A status of 1000 from isSuccess is the
 * success case, and the JSON "body" is parsed with Gson. The callback must be set through
 * setCarControlerCallbackImp before a reply arrives, because every delivery is skipped while the
 * field is null. Errors from the car lookup arrive as netError(false), and errors from runtime
 * info arrive as netError(true).
 */
package com.pelvonix.smp.service.imp;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.service.ICarControlerService;

import org.json.JSONException;
import org.json.JSONObject;

public class CarControlerServiceImp extends BaseService implements ICarControlerService {

    private CarControlerCallbackImp carControlerCallbackImp;

    @Override
    public void getmyCar(String orderid) {

        // Builds two literal "1" strings for the extra arguments; sessionkey is inherited from
        // BaseService.
        CarControlerApi.getMyCar(orderid, sessionkey, 1 + "", 1 + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int statuscode = isSuccess(responseInfo.result);
                // Only status 1000 is handled, so any other status returns without calling the
                // callback at all.
                switch (statuscode) {
                    case 1000:
                        JSONObject ob;
                        try {
                            Log.i("getmycar", responseInfo.result);
                            ob = new JSONObject(responseInfo.result);
                            // Takes the first entry of body.vehicles as raw JSON; an empty or
                            // missing array throws, and that is reported as netError(false).
                            String carbody_str = ob.getJSONObject("body").getJSONArray("vehicles").getString(0);
                            Gson gson = new Gson();
                            OrderCar orderCarBody = gson.fromJson(carbody_str, OrderCar.class);
                            if (carControlerCallbackImp != null) {

                                carControlerCallbackImp.getmyCar(orderCarBody);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (carControlerCallbackImp != null) {
                                carControlerCallbackImp.netError(false);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (carControlerCallbackImp != null) {
                    carControlerCallbackImp.netError(false);
                }
            }
        });
    }


    public void getCarRunTimeInfo(String vehicleid) {
        CarControlerApi carControlerApi = new CarControlerApi();
        // Uses customerid and sessionkey inherited from BaseService, and a fresh CarControlerApi
        // instance rather than a static call.
        carControlerApi.getCarRuntimeInfo(customerid, sessionkey, vehicleid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int resultcode = isSuccess(responseInfo.result);

                switch (resultcode) {
                    case 1000:
                        // With no callback set, the reply body is not parsed at all.
                        if (carControlerCallbackImp != null) {
                            try {
                                JSONObject object = new JSONObject(responseInfo.result);
                                String carinfo_str = object.getString("body");
                                Gson gson = new Gson();
                                CarRunTimeinfo carRunTimeinfo = gson.fromJson(carinfo_str, CarRunTimeinfo.class);
                                carControlerCallbackImp.getCarRuntimeInfo(carRunTimeinfo);
                            } catch (JSONException e) {
                                if (carControlerCallbackImp != null) {
                                    carControlerCallbackImp.netError(true);
                                }
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Unlike getmyCar, any non-1000 status is reported as netError(true).
                    default:
                        if (carControlerCallbackImp != null) {
                            carControlerCallbackImp.netError(true);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (carControlerCallbackImp != null) {
                    carControlerCallbackImp.netError(true);
                }
            }
        });
    }

    public CarControlerCallbackImp getCarControlerCallbackImp() {
        return carControlerCallbackImp;
    }

    /**
     * The field is read when a reply arrives, so replacing it while a request is in flight sends
     * that reply to the new callback.
     */
    public void setCarControlerCallbackImp(CarControlerCallbackImp carControlerCallbackImp) {
        this.carControlerCallbackImp = carControlerCallbackImp;
    }
}
