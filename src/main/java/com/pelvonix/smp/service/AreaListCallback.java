/*
 * Handles the response to an area-list request for an AreaSelector. On code 1000 it reads
 * body.list, turns each element into an Area with Gson, and hands the list to the selector's
 * callback. Code 2001 shows an error toast. Other codes, JSON errors and network failures produce
 * no callback and no message.
 */
package com.pelvonix.smp.service;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AreaListCallback extends RequestCallBack<String> {
    final AreaSelector service;

    AreaListCallback(AreaSelector service) {
        this.service = service;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // isSuccess runs first and may already log out on 4004 or toast on 2001. It returns 0 for
        // an unreadable header, and 0 falls to the default branch.
        int code = service.isSuccess(responseInfo.result);
        Log.i("areas",responseInfo.result);
        switch (code) {
            case 1000:
                try {
                    JSONObject root = new JSONObject(responseInfo.result);
                    JSONObject body = root.getJSONObject("body");
                    JSONArray arr = body.getJSONArray("list");
                    Gson gson = new Gson();
                    List<Area> list = new ArrayList<>();
                    // An empty list array still delivers an empty list to the callback.
                    for (int i = 0; i < arr.length(); i++) {
                        String str = arr.getString(i);
                        Area area = gson.fromJson(str, Area.class);
                        list.add(area);
                    }
                    if (service.callback != null) {
                        service.callback.onAreasLoaded(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2001:
                // This toast comes in addition to the one isSuccess already shows for 2001.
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
