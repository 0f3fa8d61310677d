package com.pelvonix.smp.service;

import android.app.Activity;

import com.pelvonix.smp.bean.LoginUser;
import com.pelvonix.smp.entity.AccountSurplusBill;
import com.pelvonix.smp.entity.Certification;
import com.pelvonix.smp.entity.DepositBillList;
import com.pelvonix.smp.entity.ResidentAddress;
import com.pelvonix.smp.entity.UserAccount;
import com.pelvonix.smp.entity.Userinfo;
import com.pelvonix.smp.net.NetInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 这个回调，就真的是view 层要使用的
 * Model（Service）-》CallBack-》activitys
 */
public class UserCenterCallback  extends BaseCallback{
    /**
     * Every method here has an empty body. A subclass overrides only the results it needs, and the
     * rest are ignored.
     */
    public UserCenterCallback(Activity context) {
        super(context);
    }
    /**
     * 登陆成功需要跳转
     * @param loginUser
     */
    public void loginsucces(LoginUser loginUser) {

    }

    /**
     * 返回的使用是否的数据，进行一个数据处理
     * @param userAccountList
     */
    public void userAccount(List<UserAccount> userAccountList) {

    }

    /**
     * 是否的需要修改保证金
     *
     * @param ismodif
     * @param money
     */
    public void modifdeposit(boolean ismodif, BigDecimal money) {

    }

    /**
     * 是否的注册成功，UI层需要处理有一个toast的返回
     *
     * @param isregist
     */
    public void registOK(boolean isregist) {
    }
    /**
     * UI层要作一个返回
     * @param code
     */
    public void queryDeposi(String code){
    }
    /**
     * UI层要作一个返回
     */
    public  void netError(){}
    /**
     * 看看有没有设置过支付密码
     * @param haspassword
     */
    public void hassupperword(boolean haspassword){}

    /**
     * UI层要作一个返回，提交成功需要关闭界面
     *
     * @param ischeck
     */
    public void submitCkeck(boolean ischeck) {
    }
    /**
     * UI层要作一个返回
     * 获得认证信息
     *
     * @param certification
     */
    public void getCertification(Certification certification) {
    }

    /**
     * 获得验证码成功
     *
     * @param checkCode
     */
    public void getCheckcode(String checkCode) {
    }
    /**
     * UI层要作一个返回
     * 修改支付密码
     *
     * @param isOK
     */
    public void modifiPayWord(boolean isOK){}

    /**
     * UI层要作一个返回
     * 获得用户信息
     * @param userinfo
     */
    public void getUserInfo(Userinfo userinfo){}
    /**
     *UI层要作一个返回
     * 修改完用户信息后的回调
     */
    public void editUserInfo(NetInfo info,Userinfo userinfo){}
    /**
     * UI层要作一个返回
     * 发布问题
     * @param ispost
     */
    public  void postQuesttion(boolean ispost){}
    /**
     * UI层要作一个返回
     * 上传头像成功回调
     *
     * @param isok
     */
    public void uploadPortraitSuccess(boolean isok) {
    }
    /**
     * Delivers the resident address list. It does nothing unless overridden.
     */
    public  void getResidentAddressList(List<ResidentAddress> residentAddresses){
    }

    /**
     * UI层要作一个返回
     * 编辑我的地址信息 是否编辑成功
     * @param isOK
     */
    public void editResidentAddress(boolean isOK){
    }

    /**
     * UI层要作一个返回
     * 删除我的地址信息 是否删除成功
     * @param isOK
     */
    public void deleteResdentAddress(boolean isOK){
    }
    /**
     * 只是个模板，使用的时候去单独写
     */
    public void depositBack(NetInfo netInfo){
    }

    /**
     * 获得退还保证金的天数
     * @param depositday
     */
    public void getDepositDay(NetInfo netInfo, int depositday){
    }

    /**
     * 获得保证金的
     *
     * @param depositBillList
     */
    public void getDepositBillList(NetInfo netInfo, List<DepositBillList> depositBillList){
    }

    /**
     * 获得账号余额计费账单
     *
     * @param accountSurplusBills
     */
    public void getAccountSurplusBill(NetInfo netInfo, List<AccountSurplusBill> accountSurplusBills){
    }


    /**
     * Delivers the coupon code together with the request's NetInfo. It does nothing unless
     * overridden.
     */
    public void getConponCode(NetInfo netInfo, String couponCode){
    }
    //绑定优惠券
    public void bindConponCode(NetInfo netInfo) {}

    /**
     * 申请退保证金
     *
     * @param isOK
     * @param mag
     */
    public void askforBackDeposit(boolean isOK, String mag) {}
}
