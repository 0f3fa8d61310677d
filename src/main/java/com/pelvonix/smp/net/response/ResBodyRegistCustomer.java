package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;

/** 专车用户注册 */
public class ResBodyRegistCustomer extends NetResponsBody {
}
