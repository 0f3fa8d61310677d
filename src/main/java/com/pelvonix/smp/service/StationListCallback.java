/*
 * Handles the response to a station-list request for an AreaSelector. On code 1000 it reads the
 * body's station array, turns each element into a Station with Gson, and passes the list to the
 * selector's callback. Code 2001 shows a toast. Other codes, JSON errors and network failures
 * produce no callback.
 */
package com.pelvonix.smp.service;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StationListCallback extends RequestCallBack<String> {
    final AreaSelector service;

    StationListCallback(AreaSelector service) {
        this.service = service;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // isSuccess may log out on 4004 or toast on 2001 before the switch runs. It returns 0 for
        // an unreadable header, and 0 falls to the default branch.
        int code = service.isSuccess(responseInfo.result);
        Log.i("stations",responseInfo.result);
        switch (code) {
            case 1000:
                try {
                    JSONObject root = new JSONObject(responseInfo.result);
                    JSONObject body = root.getJSONObject("body");
                    JSONArray arr = body.getJSONArray("station");
                    List<Station> list = new ArrayList<>();
                    Gson gson = new Gson();
                    // An empty station array still delivers an empty list.
                    for (int i = 0; i < arr.length(); i++) {
                        String str = arr.getString(i);
                        Station station = gson.fromJson(str, Station.class);
                        list.add(station);
                    }
                    if (service.callback != null) {
                        service.callback.onStationsLoaded(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2001:
                // Shown in addition to the toast isSuccess already gave for 2001.
                ToastUtil.show(R.string.error_tips_2001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }
}
