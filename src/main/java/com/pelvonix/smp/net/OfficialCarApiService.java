/*
 * Declares the Retrofit endpoints for the official car service. Each method posts its request
 * object as a JSON body to a path under /crbp-api-app-user/customer/ and returns an unexecuted
 * Call whose NetResponse body type is set per endpoint. getCar, carControl and returnCar use the
 * base NetResponsBody, so only that type's own fields are decoded from their replies. Because
 * every path starts with a slash, Retrofit resolves it against the host of the base URL and drops
 * any path the base URL has.
 */
package com.pelvonix.smp.net;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.pelvonix.smp.net.request.RequestApplyDetail;
import com.pelvonix.smp.net.request.RequestCancelApply;
import com.pelvonix.smp.net.request.RequestCarControl;
import com.pelvonix.smp.net.request.RequestCheckAccount;
import com.pelvonix.smp.net.request.RequestGetAds;
import com.pelvonix.smp.net.request.RequestGetApplyList;
import com.pelvonix.smp.net.request.RequestGetCanUseVehicle;
import com.pelvonix.smp.net.request.RequestGetCar;
import com.pelvonix.smp.net.request.RequestGetCarRunTimeInfo;
import com.pelvonix.smp.net.request.RequestGetStation;
import com.pelvonix.smp.net.request.RequestGetVKey;
import com.pelvonix.smp.net.request.RequestPostApply;
import com.pelvonix.smp.net.request.RequestReturnCar;
import com.pelvonix.smp.net.response.ResBodyApplyDetail;
import com.pelvonix.smp.net.response.ResBodyApplyList;
import com.pelvonix.smp.net.response.ResBodyCancelApply;
import com.pelvonix.smp.net.response.ResBodyCheckAccount;
import com.pelvonix.smp.net.response.ResBodyGetAds;
import com.pelvonix.smp.net.response.ResBodyGetCanUseVehicle;
import com.pelvonix.smp.net.response.ResBodyGetCarRunTimeInfo;
import com.pelvonix.smp.net.response.ResBodyGetStation;
import com.pelvonix.smp.net.response.ResBodyGetVKey;
import com.pelvonix.smp.net.response.ResBodyPostApply;

/**
 * 官用车请求接口
 */
public interface OfficialCarApiService {

    //检查官用车用户
    @POST("/crbp-api-app-user/customer/checkaccount")
    Call<NetResponse<ResBodyCheckAccount>> checkCount(@Body RequestCheckAccount requestCheckAccount);

    /**
     * Fetches advertisements and decodes the reply body as ResBodyGetAds; OfficialcarNetApi.getAds
     * fills the request with account, key, city and position.
     */
    @POST("/crbp-api-app-user/customer/getadvertisements")
    Call<NetResponse<ResBodyGetAds>> getAds(@Body RequestGetAds getAds);

    //获取官用车站点接口
    @POST("/crbp-api-app-user/customer/getstations")
    Call<NetResponse<ResBodyGetStation>> getOfficialStations(@Body RequestGetStation getStation);

    //获取官用车-车辆接口
    @POST("/crbp-api-app-user/customer/canusevehicles")
    Call<NetResponse<ResBodyGetCanUseVehicle>> getCanUseVehicle(@Body RequestGetCanUseVehicle getCanUseVehicle);

    //获取官用车-用车申请列表接口
    @POST("/crbp-api-app-user/customer/listapplication")
    Call<NetResponse<ResBodyApplyList>> getApplyList(@Body RequestGetApplyList applyListRequest);

    //官用车申请详情接口
    @POST("/crbp-api-app-user/customer/detailapplication")
    Call<NetResponse<ResBodyApplyDetail>> getApplyDetail(@Body RequestApplyDetail applyDetailRequest);

    //官用车提交申请预约用车
    @POST("/crbp-api-app-user/customer/submitapplication")
    Call<NetResponse<ResBodyPostApply>> postApply(@Body RequestPostApply requestPostApply);

    //官用车取消申请
    @POST("/crbp-api-app-user/customer/cancelapplication")
    Call<NetResponse<ResBodyCancelApply>> cancelApply(@Body RequestCancelApply cancelApply);

    //官用车取车获取车辆钥匙
    @POST("/crbp-api-app-user/customer/getvkey")
    Call<NetResponse<ResBodyGetVKey>> getVKey(@Body RequestGetVKey getVKey);

    //官用车获取车辆信息
    @POST("/crbp-api-app-user/customer/getcar")
    Call<NetResponse<NetResponsBody>> getCar(@Body RequestGetCar requestGetCar);

    //官用车查询车辆实时信息
    @POST("/crbp-api-app-user/customer/vechicleoperatingdata")
    Call<NetResponse<ResBodyGetCarRunTimeInfo>> getCarRunTimeInfo(@Body RequestGetCarRunTimeInfo getCarRunTimeInfo);

    //官用车车辆远程控制
    @POST("/crbp-api-app-user/customer/vechiclecontrol")
    Call<NetResponse<NetResponsBody>> carControl(@Body RequestCarControl carControl);

    //官用车还车
    @POST("/crbp-api-app-user/customer/returncar")
    Call<NetResponse<NetResponsBody>> returnCar(@Body RequestReturnCar returnCar);

}
