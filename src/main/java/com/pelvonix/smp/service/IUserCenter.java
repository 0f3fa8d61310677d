/*
 * Contract for account operations, including login, registration, codes, profile, deposit, pay
 * password, certification, feedback and resident addresses, plus shared key strings.
 */
package com.pelvonix.smp.service;

import android.app.Activity;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.PhoneInfo;
import com.pelvonix.smp.entity.ResidentAddress;

import java.io.FileNotFoundException;
import java.math.BigDecimal;

/**
 * Results are not returned by these methods; each method returns void except login, which takes
 * its own RequestCallBack.
 */
public interface IUserCenter {
    /**
     * Constant key strings every implementer and caller share; each holds a fixed lower-case or
     * camel-case text.
     */
    String NICK_NAME = "nick_name";
    String NAME = "name";
    String CUSTOMERID = "customerid";
    String SESSIONKEY = "sessionkey";
    String PHONE = "phone";
    String USER_FACE = "userFace";
    String CUSTOMERLEVELNAME = "customerlevelname";
    String ISLOGIN = "isLogin";
    /**
     * Unlike the other keys, this constant's name is lower-case, so refer to it as loginTime.
     */
    String loginTime = "loginTime";
    String HASSUPPERPASSWROD = "hassuppperpasswrod";
    String RECOMMENDCODE="recommendcode";
    String ISCHECK="ischeck";

    /**
     * sex is passed as an int; file is a path string, not a stream.
     */
    void editUserInfo(String address, int sex, String nick_name, String file);

    /**
     * Declares FileNotFoundException, so callers must handle a missing file at the path.
     */
    void uploadPortrait(Activity a, String file) throws FileNotFoundException;

    // 登录
    void Loging(String phoneno, String user_passWord);

    // 注册
    void RegistUser(String phone, String checkcode, String password);

    // 获取验证码
    void getCheckcode(String phone_no, String getcheckcode_order);

    /**
     * Takes the customer id explicitly instead of relying on stored session values.
     */
    void getUserList(String customerid);

    /**
     * 查询押金接口
     */
    void querDeposi();

    /**
     * 修改押金接口
     */
    void modifDeposi(BigDecimal amount);

    /**
     * 修改支付密码
     *
     * @param yuanmima 原密码
     * @param xinmima 新密码
     */
    void modifipayWord(String yuanmima, String xinmima);


    /**
     * 申请退押金
     *
     * @param reason 退押金理由
     */
    void askforBackDeposit(String reason, String totalamount);

    /**
     * Takes name, identity, phone, address, and two image references named front and reverse.
     */
    void submitcertification(String username, String identity, String phoneno, String address, String front, String reverse);

    //获取用户信息
    void getUserInfo();

    //登出
    void loginOut();

    //查询是否认证
    void querycertification();

    //提交意见
    void submitquestion(String contacts,String consult);

    // 检测用户名是否设置支付密码
    void hassupperpasswrod(String phoneno, String user_passWord);


    //获取常住地址
    void getResidentAddress();

    //删除常住地址
    void deleteResidentAddress(String id);

    //编辑常住地址
    void editResidentAddress(ResidentAddress residentAddress);



    //登录
    void login(String phone, String pwd, PhoneInfo phoneInfo, String msgcode, String action, RequestCallBack<String> musicbleCK);



}
