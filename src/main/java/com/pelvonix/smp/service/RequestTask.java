package com.pelvonix.smp.service;

/** 账户页的请求 */
public interface RequestTask {
    /** 账户余额与保证金 */
    void loadAccount(String customerId);

    /** 重新取用户信息 */
    void refreshUserInfo();
}
