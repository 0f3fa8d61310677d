/*
 * Network failure with fixed code 500, a fixed message and type NET_Failed.
 */
package com.pelvonix.smp.error;

public class NetFildError extends BaseNetError{
    public NetFildError() {
        super(500,"网络错误", ErrorType.NET_Failed);
    }
}
