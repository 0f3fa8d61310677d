package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;

/** 官用车取消申请 */
public class ResBodyCancelApply extends NetResponsBody {
}
