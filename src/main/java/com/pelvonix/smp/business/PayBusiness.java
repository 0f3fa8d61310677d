/*
 * Starts payment of an order through three channels, WeChat, Alipay and account balance, via
 * SpecialNetApi. Each method reads the customer id and session key from SessionState, returns
 * silently when either is empty, and otherwise enqueues an asynchronous call whose callback
 * reports to the given listener. When the session is missing, nothing is sent and no listener is
 * told.
 */
package com.pelvonix.smp.business;

import android.text.TextUtils;

import com.pelvonix.smp.listener.PayAccountListener;
import com.pelvonix.smp.listener.PayAlipayListener;
import com.pelvonix.smp.listener.PayWxpayListener;
import com.pelvonix.smp.net.SpecialNetApi;

    public class PayBusiness extends SessionState {
        /**
         * 微信支付
         *
         * @param orderid  哪一个订单的费用
         * @param szamount 金额
         * @param listener 侦听器
         */
        public void payWxpay(String orderid, String szamount,
                             PayWxpayListener listener) {
            String customerId = getCustomerId();
            String sessionKey = getSessionKey();

            // An empty id or key ends the call here without notifying the listener, so a caller
            // waiting on it gets no result.
            if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
                return;
            }
            // The listener is not checked for null; it is stored in PayWxpayCallback and called
            // there later.
            SpecialNetApi.getInstance()
                    .payOrderWxpay(customerId, sessionKey, orderid, szamount)
                    .enqueue(new PayWxpayCallback(this, listener));
        }

        /**
         * 支付宝支付
         *
         * @param orderid  哪一个订单的费用
         * @param szamount 总金额
         * @param listener 侦听器
         */
        public void payAlipay(String orderid, String szamount,
                              PayAlipayListener listener) {
            String customerId = getCustomerId();
            String sessionKey = getSessionKey();

            if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
                return;
            }

            // Same guard as payWxpay; the reply goes to PayAlipayCallback, which builds the Alipay
            // result object.
            SpecialNetApi.getInstance()
                    .payOrderAlipay(customerId, sessionKey, orderid, szamount)
                    .enqueue(new PayAlipayCallback(this, listener));
        }

        /**
         * 帐号余额支付订单费用
         *
         * @param orderid   哪一个订单的费用
         * @param szamount  总金额
         * @param frontType 前段显示来源标识
         * @param listener  侦听器
         */
        public void payAccount(String orderid, String szamount, String frontType,
                               PayAccountListener listener) {
            String customerId = getCustomerId();
            String sessionKey = getSessionKey();

            if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
                return;
            }

            // frontType is sent as the last request argument; only this channel sends it.
            SpecialNetApi.getInstance()
                    .payOrderAccount(customerId, sessionKey, orderid, szamount, frontType)
                    .enqueue(new PayAccountCallback(this, listener));
        }
    }
