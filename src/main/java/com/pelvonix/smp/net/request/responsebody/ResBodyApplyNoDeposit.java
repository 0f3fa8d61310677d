/*
 * Reply to a no-deposit application; read the authorization URL as getResult().getAuthurl(), after
 * checking that getResult is not null.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.net.NetResponsBody;

/** 免押金申请: 芝麻信用授权地址 */
public class ResBodyApplyNoDeposit extends NetResponsBody {
    Result result;

    public Result getResult() { return result; }

    public static class Result implements java.io.Serializable {
        String authurl;

        public String getAuthurl() { return authurl; }
    }
}
