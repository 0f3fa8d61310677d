/*
 * Personal profile: nickname, portrait, sex, birthday, mail, and verification state with its
 * remark, all read-only text.
 */
package com.pelvonix.smp.entity;

/** getpersonalinfo 返回的个人信息 */
public class Userinfo {
    private String nickname;
    private String portrait;    //头像地址
    private String sex;
    private String birthday;
    private String mail;
    /**
     * A String, so compare it with "1" and not with the number 1.
     */
    private String ischeck;     //0 未认证, 1 已认证, 2 未通过, 3 审核中
    private String checkremark; //未通过原因

    public String getNickname() { return nickname; }
    public String getPortrait() { return portrait; }
    public String getSex() { return sex; }
    public String getBirthday() { return birthday; }
    public String getMail() { return mail; }
    public String getIscheck() { return ischeck; }
    public String getCheckremark() { return checkremark; }
}
