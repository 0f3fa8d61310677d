/*
 * Maps the result code of a payment sent by PayService.submitPayPassword to onPayResult, with a
 * success flag and a message. Code 1000 gives true with a fixed text. Each listed code from 2001
 * to 5039 gives false with its own fixed text. Any other code gives false with the message that
 * getEroorinfo derives from the reply.
 */
package com.pelvonix.smp.service.order;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PayCallback extends RequestCallBack<String> {
    final PayService owner;

    PayCallback(PayService owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        switch (owner.isSuccess(responseInfo.result)) {
            case 1000:
                if (owner.listener != null)
                    owner.listener.onPayResult(true, "支付成功");
                break;
            case 2001:
                owner.listener.onPayResult(false, "未知错误");
                break;
            case 5011:
                owner.listener.onPayResult(false, "优惠券无效");
                break;
            case 5016:
                owner.listener.onPayResult(false, "未设置支付密码");
                break;
            case 5017:
                owner.listener.onPayResult(false, "支付密码不正确");
                break;
            case 5018:
                owner.listener.onPayResult(false, "账户异常");
                break;
            case 5019:
                owner.listener.onPayResult(false, "余额不足");
                break;
            case 5039:
                owner.listener.onPayResult(false, "优惠卡券和城市不相符");
                break;
            default:
                if (owner.listener != null)
                    owner.listener.onPayResult(false, owner.getEroorinfo(responseInfo.result));
                break;
        }


    }

    @Override
    public void onFailure(HttpException e, String s) {

        // Uses the same text as code 2001, so by message alone the listener cannot tell a
        // transport failure from that code.
        if (owner.listener != null)
            owner.listener.onPayResult(false, "未知错误");
    }
}
