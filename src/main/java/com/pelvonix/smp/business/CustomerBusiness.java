/*
 * Sends a customer registration through SpecialNetApi. The result reaches the listener through
 * RegistCustomerCallback, with a null error meaning success.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.SocketStateListener;
import com.pelvonix.smp.net.SpecialNetApi;

public class CustomerBusiness extends SessionBase {

    /**
     * 注册用户,2
     *
     * @param callback 回调
     */
    public void registCustomer2(String openId, String companyName,
                                String companyNo, String phonenum, String phonecode, String referrerAccount, String referrerName, String verifycode, SocketStateListener callback) {
        // No try/catch surrounds this call, so an exception while building it propagates to the
        // caller.
        SpecialNetApi.getInstance().registCustomer(openId, companyName, companyNo, phonenum, phonecode,
                referrerAccount, referrerName, verifycode).enqueue(new RegistCustomerCallback(this, callback));

    }


}
