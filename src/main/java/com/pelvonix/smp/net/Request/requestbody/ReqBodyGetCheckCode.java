package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

/*获取验证码 */
public class ReqBodyGetCheckCode extends RequestBody {}
