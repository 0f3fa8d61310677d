package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

/*获取验证码 */
public class ReqBodyGetCheckCode extends RequestBody {
    public static final String GET_CHECK_CODE = "getcheckcode";
    String phone;
    String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
