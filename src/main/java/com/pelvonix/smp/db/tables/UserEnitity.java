/*
 * Maps a user account to the tb_user table through ORMLite, holding profile, identity-check and
 * login-session values plus a foreign reference to a LocationEntity. The accessors only read and
 * write fields. ORMLite reads the fields directly, so the accessor names do not shape the columns.
 */
package com.pelvonix.smp.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_user")
public class UserEnitity {
    //用户账号（登录名)
    @DatabaseField(id = true)
    String customerid;
    //真实姓名
    @DatabaseField
    String customername;
    //身份证号
    @DatabaseField
    String certificatecode;
    //审核状态
    @DatabaseField
    int checkremark;
    //驾照号码
    @DatabaseField
    String drivingliccode;
    //审核状态
    @DatabaseField
    int ischeck;
    // 是否登录 true 登录 false 未登录
    @DatabaseField
    private boolean isLogin;
    // 登录时间
    @DatabaseField
    private long loginTime;
    //邮箱
    @DatabaseField
    String mail;
    //昵称
    @DatabaseField
    String nickname;
    //头像
    @DatabaseField
    String portrait;
    //登录验证码
    @DatabaseField
    String sessionkey;
    //生日
    @DatabaseField
    String birthday;

    /**
     * Creating a user through its DAO also inserts this location first when it has not been saved
     * yet; only its id is stored in the user row.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true)
    LocationEntity userlocation;
    //性别0未知1男2女
    @DatabaseField(defaultValue = "0")
    int sex;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    public LocationEntity getUserlocation() {
        return userlocation;
    }

    public void setUserlocation(LocationEntity userlocation) {
        this.userlocation = userlocation;
    }

    public String getCertificatecode() {
        return certificatecode;
    }

    public void setCertificatecode(String certificatecode) {
        this.certificatecode = certificatecode;
    }

    public int getCheckremark() {
        return checkremark;
    }

    public void setCheckremark(int checkremark) {
        this.checkremark = checkremark;
    }

    public String getDrivingliccode() {
        return drivingliccode;
    }

    public void setDrivingliccode(String drivingliccode) {
        this.drivingliccode = drivingliccode;
    }

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Returns the stored flag only; nothing here compares loginTime against the clock.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
