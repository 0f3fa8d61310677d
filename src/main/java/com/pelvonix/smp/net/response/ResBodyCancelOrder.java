package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;

/** 专车取消订单 */
public class ResBodyCancelOrder extends NetResponsBody {
}
