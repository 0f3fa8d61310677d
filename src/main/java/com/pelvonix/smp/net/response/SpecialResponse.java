package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.NetResponse;

/** 专车接口的返回, 格式同 NetResponse */
public class SpecialResponse<T extends NetResponsBody> extends NetResponse<T> {
}
