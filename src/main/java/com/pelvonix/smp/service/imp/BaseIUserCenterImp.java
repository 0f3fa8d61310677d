/*
 * Gives IUserCenter a do-nothing implementation built on BaseService. Every method body is empty,
 * so no request is sent and no result or error is produced. Code that needs real login, account,
 * deposit, certification or address behaviour extends this class and overrides only those methods.
 * It inherits whatever BaseService provides.
 */
package com.pelvonix.smp.service.imp;

import android.app.Activity;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.PhoneInfo;
import com.pelvonix.smp.entity.ResidentAddress;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.service.IUserCenter;

import java.io.FileNotFoundException;
import java.math.BigDecimal;

public class BaseIUserCenterImp extends BaseService implements IUserCenter {

    @Override
    public void Loging(String userName, String userPassword) {

    }

    /**
     * The requestCallBack is never invoked here, so a caller waiting on it gets neither success
     * nor failure unless a subclass overrides login.
     */
    @Override
    public void login(String phone, String checkcode, PhoneInfo phoneInfo, String device_token, String appversion, final RequestCallBack<String> requestCallBack) {

    }

    @Override
    public void RegistUser(String userName, String userPassword, String code) {

    }

    @Override
    public void getUserList(String userid) {

    }

    @Override
    public void modifDeposi(BigDecimal deposit) {

    }

    @Override
    public void querDeposi() {

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void hassupperpasswrod(String coutomid, String sessionkey) {

    }

    @Override
    public void submitcertification(String idcardurl, String idcardurlback,
                                    String rivingurl, String customername, String certificatecode,
                                    String drivingliccode) {

    }

    @Override
    public void querycertification() {

    }

    @Override
    public void getCheckcode(String phone, String type) {

    }

    @Override
    public void modifipayWord(String newPayWord, String checkCode) {

    }

    @Override
    public void getUserInfo() {

    }

    @Override
    public void editUserInfo(String name, int sex, String birthday, String mail) {

    }

    @Override
    public void submitquestion(String custom_id, String content) {

    }

    /**
     * Declares FileNotFoundException although the empty body never throws it, so callers still
     * need a handler; an override that reads picturepath may throw it.
     */
    @Override
    public void uploadPortrait(Activity context, String picturepath) throws FileNotFoundException {

    }


    @Override
    public void askforBackDeposit(String accountname, String accountid) {

    }

    @Override
    public void getResidentAddress() {

    }

    @Override
    public void editResidentAddress(ResidentAddress residentAddress) {

    }

    @Override
    public void deleteResidentAddress(String id) {

    }


}
