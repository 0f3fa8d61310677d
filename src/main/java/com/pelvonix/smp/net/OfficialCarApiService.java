package com.pelvonix.smp.net;

import a.a.a_2;
import a.a.m;
import a.c;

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
    @m(a = "/crbp-api-app-user/customer/checkaccount")
    c<NetResponse<ResBodyCheckAccount>> checkCount(@a_2 RequestCheckAccount requestCheckAccount);

    @m(a = "/crbp-api-app-user/customer/getadvertisements")
    c<NetResponse<ResBodyGetAds>> getAds(@a_2 RequestGetAds getAds);

    //获取官用车站点接口
    @m(a = "/crbp-api-app-user/customer/getstations")
    c<NetResponse<ResBodyGetStation>> getOfficialStations(@a_2 RequestGetStation getStation);

    //获取官用车-车辆接口
    @m(a = "/crbp-api-app-user/customer/canusevehicles")
    c<NetResponse<ResBodyGetCanUseVehicle>> getCanUseVehicle(@a_2 RequestGetCanUseVehicle getCanUseVehicle);

    //获取官用车-用车申请列表接口
    @m(a = "/crbp-api-app-user/customer/listapplication")
    c<NetResponse<ResBodyApplyList>> getApplyList(@a_2 RequestGetApplyList applyListRequest);

    //官用车申请详情接口
    @m(a = "/crbp-api-app-user/customer/detailapplication")
    c<NetResponse<ResBodyApplyDetail>> getApplyDetail(@a_2 RequestApplyDetail applyDetailRequest);

    //官用车提交申请预约用车
    @m(a = "/crbp-api-app-user/customer/submitapplication")
    c<NetResponse<ResBodyPostApply>> postApply(@a_2 RequestPostApply requestPostApply);

    //官用车取消申请
    @m(a = "/crbp-api-app-user/customer/cancelapplication")
    c<NetResponse<ResBodyCancelApply>> cancelApply(@a_2 RequestCancelApply cancelApply);

    //官用车取车获取车辆钥匙
    @m(a = "/crbp-api-app-user/customer/getvkey")
    c<NetResponse<ResBodyGetVKey>> getVKey(@a_2 RequestGetVKey getVKey);

    //官用车获取车辆信息
    @m(a = "/crbp-api-app-user/customer/getcar")
    c<NetResponse<NetResponsBody>> getCar(@a_2 RequestGetCar requestGetCar);

    //官用车查询车辆实时信息
    @m(a = "/crbp-api-app-user/customer/vechicleoperatingdata")
    c<NetResponse<ResBodyGetCarRunTimeInfo>> getCarRunTimeInfo(@a_2 RequestGetCarRunTimeInfo getCarRunTimeInfo);

    //官用车车辆远程控制
    @m(a = "/crbp-api-app-user/customer/vechiclecontrol")
    c<NetResponse<NetResponsBody>> carControl(@a_2 RequestCarControl carControl);

    //官用车还车
    @m(a = "/crbp-api-app-user/customer/returncar")
    c<NetResponse<NetResponsBody>> returnCar(@a_2 RequestReturnCar returnCar);

}
