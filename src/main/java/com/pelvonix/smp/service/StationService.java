/*
 * Loads station, city, area and car-type data over HTTP and passes the parsed results to a
 * StationSeverCallback. Each request method creates a new API object with an anonymous
 * RequestCallBack; on success it checks the response code with the inherited isSuccess, parses
 * only the 1000 case, and hands the objects to the callback behind a null check. getStation and
 * getRecentStation instead leave parsing to StationRequestCallBack. The callback must be set,
 * through setStationSeverCallback or getNearStation, before responses arrive, or their results are
 * dropped.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Area;
import com.pelvonix.smp.entity.CarTypeInfo;
import com.pelvonix.smp.entity.City;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.handler.BaiduMap_Handler;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.net.RecentStationCallback;
import com.pelvonix.smp.net.StationLoadAPI;
import com.pelvonix.smp.net.StationRequestCallBack;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taldabex.sdk.loading.LoadingDialog;

/**
 * Model 站点
 */
public class StationService extends BaseService {
    private Activity mContext;
    //百度地图的对象
    private BaiduMap mBaiduMap;
    private BaiduMap_Handler mBaiduMap_Handler;
    private LoadingDialog mdialog;
    /**返回成功后，真正对象使用的地方**/
    private StationSeverCallback stationSeverCallback;

    /**
     * 构造器 为map定位使用
     *
     * @param context
     * @param baiduMap
     */
    public StationService(Activity context, BaiduMap baiduMap) {
        this.mContext = context;
        this.mBaiduMap = baiduMap;
        // Only this constructor creates the map handler and the loading dialog that getStation
        // passes on to StationRequestCallBack.
        this.mBaiduMap_Handler = new BaiduMap_Handler(mBaiduMap, mContext);
        this.mdialog = new LoadingDialog(mContext);
    }

    public StationService(Activity activity) {
        // Leaves the map, handler and dialog fields null; getStation passes those fields on, while
        // the other request methods don't use them.
        this.mContext = activity;
    }

    /**
     * 获得站点的请求 有一个handle的响应
     *
     * @param staion
     * @param presetStation
     * @param chargingpile
     * @param presetChargingpile
     * @param cityid
     */
    public void getStation(String staion, String presetStation, String chargingpile,
                           String presetChargingpile, String cityid) {
        //  0. 首先检查网络是否可用
        if (NetUtil.isConnected(mContext)) {
            // Response handling belongs to StationRequestCallBack, built from the map, its handler
            // and the dialog; this method itself reports only the no-network case.
            new LoginApi().getAllStations(staion, presetStation, chargingpile, presetChargingpile, cityid,
                    new StationRequestCallBack(mBaiduMap, mBaiduMap_Handler, mdialog));
        } else {
            //没有网络链接，提示没有网络
            ToastUtil.show(mContext.getString(R.string.net_not_avaliable));
        }


    }


    /**
     * 获得所有的站点信息
     * 需要一个开启的回调方法
     *
     * @param staion
     * @param presetStation
     * @param chargingpile
     * @param presetChargingpile
     * @param cityid
     */
    public void getallStation(String staion, String presetStation, String chargingpile, String presetChargingpile, String cityid) {
        // Unlike the area, city and car-type requests, this one checks connectivity first and
        // shows a toast instead of sending the request.
        if (NetUtil.isConnected(mContext)) {
            new LoginApi().getAllStations(staion, presetStation, chargingpile, presetChargingpile, cityid, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        // Only header code "1000" counts as success; any other code is dropped
                        // without calling the callback.
                        if ("1000".equals(JsonUtil.getHeaderCode(JsonUtil.getHeader(responseInfo.result)))) {
                            List<Station> allStation = Station.parseStationsStation(responseInfo.result);
                            // The parsed stations are copied into a new ArrayList before being
                            // handed to getStations.
                            List<Station> list = new ArrayList<>();
                            list.addAll(allStation);
                            if (stationSeverCallback != null) {
                                stationSeverCallback.getStations(list);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (stationSeverCallback != null) {
                            // A parse failure is reported to the callback as an error with an
                            // empty message.
                            stationSeverCallback.isError("");
                        }
                    }
                }

                // Transport failures are ignored here, so the callback is not told.
                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        } else {
            ToastUtil.show(mContext.getString(R.string.net_not_avaliable));
        }


    }

    /**
     * 获取当前位置附近的站点
     * 需要用到经纬度
     *
     * @param staion
     * @param presetStation
     * @param chargingpile
     * @param presetChargingpile
     * @param cityid
     * @param lat
     * @param lng
     * @param recentStationCallback
     */
    public void getRecentStation(String staion, String presetStation, String chargingpile, String presetChargingpile, String cityid,
                                 double lat, double lng, RecentStationCallback recentStationCallback) {
        if (NetUtil.isConnected(mContext)) {
            // Uses the StationRequestCallBack constructor that takes the position and the caller's
            // RecentStationCallback, so results go to that callback and not to
            // stationSeverCallback.
            new LoginApi().getAllStations(staion, presetStation, chargingpile, presetChargingpile, cityid,
                    new StationRequestCallBack(lat, lng, recentStationCallback));
        } else {
            //没有网络链接，提示没有网络
            ToastUtil.show(mContext.getString(R.string.net_not_avaliable));
        }

    }

    /**
     * 获得站点的车型
     *
     * @param stationId
     */
    public void getCarByStationId(String stationId) {
        StationLoadAPI stationLoadAPI = new StationLoadAPI();
        // Only code 1000 is handled: the JSON "body" field is read as a string and mapped by Gson
        // to a single CarTypeInfo, which goes to getCarType.
        stationLoadAPI.getCarTypeByStation(stationId, 1, 20, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                Log.i("carTypeInfo", code + "carTypeInfo");
                switch (code) {
                    case 1000:
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            String str_body = jsonObject.getString("body");
                            Gson gson = new Gson();
                            CarTypeInfo carTypeInfo = gson.fromJson(str_body, CarTypeInfo.class);
                            Log.i("carTypeInfo", carTypeInfo.toString());
                            if (stationSeverCallback != null) {
                                stationSeverCallback.getCarType(carTypeInfo);
                            }
                        } catch (JSONException e) {
                            // A JSONException here is only printed; the callback receives nothing.
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // No connectivity check is made before this request; any transport failure is
                // shown as the no-network toast.
                ToastUtil.show(mContext.getString(R.string.net_not_avaliable));
            }
        });

    }

    public StationSeverCallback getStationSeverCallback() {
        return stationSeverCallback;
    }

    //通过这个搞一个回调
    public void setStationSeverCallback(StationSeverCallback stationSeverCallback) {
        // All request methods share this one callback field, and getNearStation also replaces it,
        // so whichever callback was set last receives every later response.
        this.stationSeverCallback = stationSeverCallback;
    }

    /**
     * 获得站点名称列表
     *
     * @param areaid
     */
    public void getStationOnly(String areaid) {
        StationLoadAPI stationLoadAPI = new StationLoadAPI();
        // On code 1000 the response is only logged; nothing is passed to the callback.
        stationLoadAPI.getStation("1", "0", "0", "0", "0", areaid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                switch (code) {
                    case 1000:
                        Log.i("station", responseInfo.result);
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 获得城市列表（没有经纬度）
     */
    public void getCitylist(String cityName) {
        StationLoadAPI stationLoadAPI = new StationLoadAPI();
        // Each element of body.list is read back as a JSON string and mapped by Gson to a City,
        // keeping the server's order; a list with two entries yields two City objects, and an
        // empty list still reaches getCitys as an empty list.
        stationLoadAPI.getcityList(cityName,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                switch (code) {
                    case 1000:
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONArray citylist = body.getJSONArray("list");
                            Gson gson = new Gson();
                            List<City> citys = new ArrayList<City>();
                            for (int i = 0; i < citylist.length(); i++) {
                                City city = gson.fromJson(citylist.getString(i), City.class);
                                citys.add(city);


                            }
                            if (stationSeverCallback != null) {
                                stationSeverCallback.getCitys(citys);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (stationSeverCallback != null) {
                    // Transport failure is reported to the callback as "网络异常", which getAreas and
                    // getstationbyareas do not do.
                    stationSeverCallback.isError("网络异常");
                }
            }
        });
    }

    public void getCitylist() {
        // Delegates to getCitylist(String) with an empty name.
        getCitylist("");
    }

    /**
     * 获得区域列表
     *
     * @param citycode
     */
    public void getAreas(String citycode) {
        StationLoadAPI stationLoadAPI = new StationLoadAPI();
        stationLoadAPI.getAreaByid(citycode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                Log.i("areas", responseInfo.result);
                switch (code) {
                    case 1000:
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONObject body = jsonObject.getJSONObject("body");
                            // Parsed like the city list: each element of body.list becomes an Area
                            // through Gson, and the result goes to getAreas; a JSONException is
                            // only printed.
                            JSONArray areaslist = body.getJSONArray("list");
                            Gson gson = new Gson();
                            List<Area> areas = new ArrayList<Area>();
                            for (int i = 0; i < areaslist.length(); i++) {
                                Area area = gson.fromJson(areaslist.getString(i), Area.class);
                                areas.add(area);
                            }
                            if (stationSeverCallback != null) {
                                stationSeverCallback.getAreas(areas);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 通过城市id和区域id 得到站点 (没有经纬度)
     *
     * @param citycode
     */
    public void getstationbyareas(String citycode, String areas) {
        StationLoadAPI stationLoadAPI = new StationLoadAPI();
        // Stations are read from body.station rather than body.list, and they reach the same
        // getStations method that getallStation uses.
        stationLoadAPI.getStation("1", "0", "0", "0", citycode, areas, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int code = isSuccess(responseInfo.result);
                Log.i("stations", responseInfo.result);
                switch (code) {
                    case 1000:
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONArray stationlist = body.getJSONArray("station");
                            List<Station> list = new ArrayList<Station>();
                            Gson gson = new Gson();
                            for (int i = 0; i < stationlist.length(); i++) {
                                Station station = gson.fromJson(stationlist.getString(i), Station.class);
                                list.add(station);
                            }
                            if (stationSeverCallback != null) {
                                stationSeverCallback.getStations(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    /**
     * 新版 附近站点
     *
     * @param longtitude
     * @param latitude
     */
    public void getNearStation(double longtitude, double latitude, StationSeverCallback pstationSeverCallback) {
        //0.绑定
        this.stationSeverCallback = pstationSeverCallback;
        //1.创建请求
        StationLoadAPI stationLoadAPI = new StationLoadAPI();
        //2.通过id 和定位参数来获取的结果
        stationLoadAPI.getNearStation(customerid, sessionkey, longtitude, latitude, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //1.先判断返回是是否成功
                int code = isSuccess(responseInfo.result);
                // On code 1000 the whole body field is parsed by Gson as a single Station and sent
                // to getNearStation; a parse failure sends an empty error message instead.
                switch (code) {
                    case 1000:
                        //2.成功后进行json的解析
                        if (stationSeverCallback != null) {
                            try {
                                JSONObject bodyob = new JSONObject(responseInfo.result);
                                String body = bodyob.getString("body");
                                Gson gson = new Gson();
                                Station station = gson.fromJson(body, Station.class);
                                stationSeverCallback.getNearStation(station);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                stationSeverCallback.isError("");
                            }
                        }

                        break;

                    default:
                        // Any other code sends the server's error text to isError, or "附近无站点" when
                        // that text is null or empty.
                        String eroorinfo = getEroorinfo(responseInfo.result);
                        if (stationSeverCallback != null) {
                            stationSeverCallback.isError(eroorinfo == null || "".equals(eroorinfo) ? "附近无站点" : eroorinfo);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (stationSeverCallback != null) {
                    // A transport failure reaches the callback as "网络异常", the same message
                    // getCitylist uses.
                    stationSeverCallback.isError("网络异常");
                }
            }
        });
    }


}
