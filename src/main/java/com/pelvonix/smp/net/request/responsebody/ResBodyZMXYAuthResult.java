/*
 * Authorization status reply, nested like ResBodyApplyNoDeposit: getResult().getAuthstatus() gives
 * the status as a string, and getResult may be null.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.net.NetResponsBody;

/** 芝麻信用授权状态 */
public class ResBodyZMXYAuthResult extends NetResponsBody {
    Result result;

    public Result getResult() { return result; }

    public static class Result implements java.io.Serializable {
        String authstatus;

        public String getAuthstatus() { return authstatus; }
    }
}
