/*
 * Builds signed requests for the official car endpoints and returns them as Calls for the caller
 * to execute or enqueue; these methods do not send anything themselves. Each method fills a
 * request object with the account, a key from SignUtil.sign over the account and call-specific
 * ids. Several methods also log that object as JSON when App.isDebug is set, and each then hands
 * the object to the Retrofit proxy. The constructor sets up that proxy with a Gson converter and
 * HttpHelper.MAIN as the callback executor, and getInstance keeps one shared instance.
 */
package com.pelvonix.smp.net;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.smp.App;
import com.pelvonix.smp.constants.NetConstants;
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
import com.pelvonix.smp.util.SignUtil;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class OfficialcarNetApi {
    /**
     * Retrofit proxy for OfficialCarApiService; the constructor creates it, and every request
     * method goes through it.
     */
    OfficialCarApiService mApiClinetService;
    /**
     * Instance returned by getInstance; objects built with the public constructor are not stored
     * here.
     */
    public static OfficialcarNetApi netApi_debug;

    /**
     * Read only inside the constructor, so changing debug_url later affects only instances created
     * afterwards; the base URL comes from NetConstants.server.
     */
    public static String debug_url = NetConstants.server("http://sys.example"),
            dev_url = "http://dev.example";

    /**
     * Static, but each new instance replaces it; the debug logging in the methods creates its own
     * local Gson instead.
     */
    static Gson gson;

    /**
     * Creates the shared instance on the first call and returns that same one for as long as
     * netApi_debug stays set.
     */
    public static OfficialcarNetApi getInstance() {
        if (netApi_debug == null)
            netApi_debug = new OfficialcarNetApi();
        return netApi_debug;

    }

    public OfficialcarNetApi() {
        gson = new Gson();
        // With HttpHelper.MAIN as the callback executor, callbacks of enqueued Calls are delivered
        // through that executor rather than Retrofit's default.
        Retrofit mRestAdapter = new Retrofit.Builder().baseUrl(debug_url).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(HttpHelper.MAIN).build();
        //设置cookie
        CookieManager cookieManager = new CookieManager();
        // The cookie manager becomes the process-wide default handler, and each new instance
        // replaces the previous manager along with the cookies it held.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        mApiClinetService = mRestAdapter.create(OfficialCarApiService.class);
    }

    /**
     * Declares throws Exception, so a failure while signing or filling the request reaches the
     * caller, unlike OderLoadApi, which catches such failures.
     */
    public Call<NetResponse<ResBodyCheckAccount>> checkUserAccount(String account)
            throws Exception {
        RequestCheckAccount checkCount = new RequestCheckAccount();
        checkCount.setAccount(account);
        checkCount.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        return mApiClinetService.checkCount(checkCount);
    }

    /**
     * Requests advertisements for a city and position, signed over the account like every other
     * method here.
     */
    public Call<NetResponse<ResBodyGetAds>> getAds(String account,String cityCode,int addPosition)throws Exception{
        RequestGetAds getAds=new RequestGetAds();
        getAds.setAccount(account);
        getAds.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        getAds.setCity(cityCode);
        getAds.setAddPosition(addPosition);
        return mApiClinetService.getAds(getAds);
    }

    /**
     * 获取官用车车站接口
     *
     * @param account
     * @param companyId
     * @param cityCode
     * @return
     * @throws Exception
     */
    public Call<NetResponse<ResBodyGetStation>> getOfficialStation(String account, int companyId, String cityCode) throws Exception {
        RequestGetStation getStation = new RequestGetStation();
        getStation.setAccount(account);
        getStation.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        getStation.setCompanyId(companyId);
        getStation.setCityCode(cityCode);
        // Logging runs only when App.isDebug is set and happens before the Call is made, so it
        // does not change what is sent.
        if(App.isDebug) {
            Gson gson = new Gson();
            String param = gson.toJson(getStation);
            Log.e("OfficialcarNetApi","getOfficialStation() "+param);
        }
        return mApiClinetService.getOfficialStations(getStation);
    }

    /**
     * 获取可用车辆接口
     *
     * @param account
     * @param companyId
     * @return
     * @throws Exception
     */
    public Call<NetResponse<ResBodyGetCanUseVehicle>> getCanUseVehicle(String account, int companyId, int stationId) throws Exception {
        RequestGetCanUseVehicle getCanUseVehicle = new RequestGetCanUseVehicle();
        getCanUseVehicle.setAccount(account);
        getCanUseVehicle.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        getCanUseVehicle.setCompanyId(companyId);
        getCanUseVehicle.setStationId(stationId);
        if(App.isDebug) {
            Gson gson = new Gson();
            String param = gson.toJson(getCanUseVehicle);
            Log.e("OfficialcarNetApi","getCanUseVehicle() return "+param);
        }
        return mApiClinetService.getCanUseVehicle(getCanUseVehicle);
    }

    /**
     * 获取订单列表接口
     *
     * @param account
     * @param companyId
     * @param page
     * @param orderState
     * @return
     * @throws Exception
     */
    public Call<NetResponse<ResBodyApplyList>> getApplyList(String account, int companyId, int page, String[] orderState) throws Exception {
        // The constructor takes its arguments by position: account, companyId, key, page,
        // orderState; swapping two int arguments still compiles but sends the values in the wrong
        // fields.
        RequestGetApplyList getApplyList = new RequestGetApplyList(account, companyId, SignUtil.sign(account, "YOUR_SIGN_KEY"), page, orderState);
        if(App.isDebug) {
            Gson gson = new Gson();
            String param = gson.toJson(getApplyList);
            Log.e("OfficialcarNetApi","getHomeApplyList() 参数 "+param);
        }
        return mApiClinetService.getApplyList(getApplyList);

    }

    /**
     * 获取申请详情接口
     *
     * @param account
     * @param companyId
     * @param applyId
     * @return
     * @throws Exception
     */
    public Call<NetResponse<ResBodyApplyDetail>> getApplyDetail(String account, int companyId, int applyId) throws Exception {
        // Here applyId comes before companyId in the constructor, the reverse of this method's
        // parameters, and the key comes last.
        RequestApplyDetail getApplyDetail = new RequestApplyDetail(account, applyId, companyId, SignUtil.sign(account, "YOUR_SIGN_KEY"));
        return mApiClinetService.getApplyDetail(getApplyDetail);
    }

    /**
     * 提交申请
     * @param account
     * @param companyId
     * @param startTime
     * @param endTime
     * @param vehicleTypeId
     * @param vehicleId
     * @param stationId
     * @param usePerson
     * @return
     * @throws Exception
     */
    public Call<NetResponse<ResBodyPostApply>> postApply(String account, int companyId, String startTime, String endTime, int vehicleTypeId, int vehicleId, String stationId, int usePerson) throws Exception {
        // The key is the sixth argument, between vehicleTypeId and vehicleId; stationId is a
        // String while the other ids are ints.
        RequestPostApply requestPostApply = new RequestPostApply(account, companyId, startTime, endTime, vehicleTypeId, SignUtil.sign(account, "YOUR_SIGN_KEY"), vehicleId, stationId, usePerson);
        return mApiClinetService.postApply(requestPostApply);
    }

    /**
     * 取消订单
     * @param account
     * @param companyId
     * @param applyId
     * @return
     * @throws Exception
     */
    public Call<NetResponse<ResBodyCancelApply>> cancelApply(String account, int companyId, int applyId) throws Exception {
        // The arguments go account, companyId, applyId, key, in the same order as this method's
        // own parameters.
        RequestCancelApply cancelApply = new RequestCancelApply(account, companyId, applyId, SignUtil.sign(account, "YOUR_SIGN_KEY"));
        return mApiClinetService.cancelApply(cancelApply);
    }

    /**
     * 获取车辆钥匙
     * @param account
     * @param companyId
     * @param vehicleId
     * @return
     * @throws Exception
     */
    public Call<NetResponse<ResBodyGetVKey>> getVKey(String account,int companyId,int vehicleId)throws Exception{
        // Requests the vehicle key for one vehicle of a company; the request is logged under
        // App.isDebug like the station and vehicle queries.
        RequestGetVKey getVKey=new RequestGetVKey();
        getVKey.setAccount(account);
        getVKey.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        getVKey.setCompanyId(companyId);
        getVKey.setVehicleId(vehicleId);
        if(App.isDebug) {
            Gson gson = new Gson();
            String param = gson.toJson(getVKey);
            Log.e("OfficialcarNetApi","getVKey()  "+param);
        }
        return mApiClinetService.getVKey(getVKey);
    }

    /**
     * 获取车辆信息
     * @param account
     * @param vehicleId
     * @return
     * @throws Exception
     */
    public Call<NetResponse<NetResponsBody>> getCar(String account,int vehicleId)throws Exception{
        // No companyId is sent, and the reply body is the base NetResponsBody, so only its fields
        // are decoded.
        RequestGetCar getCar=new RequestGetCar();
        getCar.setAccount(account);
        getCar.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        getCar.setVehicleId(vehicleId);
        if(App.isDebug) {
            Gson gson = new Gson();
            String param = gson.toJson(getCar);
            Log.e("OfficialcarNetApi","getCar()  "+param);
        }
        return mApiClinetService.getCar(getCar);
    }

    /**
     * 获取车辆实时运行数据
     * @param account
     * @param companyId
     * @param veicleId
     * @return
     * @throws Exception
     */
    public Call<NetResponse<ResBodyGetCarRunTimeInfo>> getCarRunTimeInfo(String account,int companyId,int veicleId)throws Exception{
        // Sends the same fields as getVKey but does no debug logging.
        RequestGetCarRunTimeInfo getCarRunTimeInfo=new RequestGetCarRunTimeInfo();
        getCarRunTimeInfo.setAccount(account);
        getCarRunTimeInfo.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        getCarRunTimeInfo.setCompanyId(companyId);
        getCarRunTimeInfo.setVehicleId(veicleId);
        return mApiClinetService.getCarRunTimeInfo(getCarRunTimeInfo);
    }

    /**
     * 车辆远程控制
     * @param account
     * @param companyId
     * @param vehicleId
     * @param controlCmd
     * @return
     * @throws Exception
     */
    public Call<NetResponse<NetResponsBody>> carControl(String account, int companyId, int vehicleId, ControlCmd controlCmd)throws Exception{
        RequestCarControl carControl=new RequestCarControl();
        carControl.setAccount(account);
        carControl.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        carControl.setCompanyId(companyId);
        carControl.setVehicleId(vehicleId);
        // The command enum is reduced to its getValue result before sending; a null controlCmd
        // throws here and the error reaches the caller.
        carControl.setControlType(controlCmd.getValue());
        if(App.isDebug) {
            Gson gson = new Gson();
            String param = gson.toJson(carControl);
            Log.e("OfficialcarNetApi","carControl() return "+param);
        }
        return mApiClinetService.carControl(carControl);
    }

    /**
     * 车辆归还
     * @param account
     * @param companyId
     * @return
     * @throws Exception
     */
    public Call<NetResponse<NetResponsBody>> returnCar(String account, int companyId)throws Exception{
        // Sends only account, key and companyId, with no vehicle or application id, and does no
        // debug logging.
        RequestReturnCar returnCar=new RequestReturnCar();
        returnCar.setAccount(account);
        returnCar.setKey(SignUtil.sign(account, "YOUR_SIGN_KEY"));
        returnCar.setCompanyId(companyId);
        return mApiClinetService.returnCar(returnCar);
    }

}
