package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;

/** 专车余额支付 */
public class ResBodyPayOrderAccount extends NetResponsBody {
}
