package com.pelvonix.smp.specialenum;

/**
 * 支付的状态
 */
public enum PayStatusEnum {

    //用户选择取消支付
    PAY_CANCEL,
    //支付失败
    PAY_FAIL,
    //支付成功
    PAY_OK,
    //支付完成，待确定支付结果
    PAY_CONFIRM
}
