/*
 * Carries a server error's code and info, both as strings; outside the package they can be read
 * only through the getters and through toString, which prints both.
 */
package com.pelvonix.smp.net;

/** 接口错误: 服务器返回的 errorcode / errorinfo */
public class NetError {
    String errorCode;
    String errorInfo;

    public NetError(String errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return "NetError{errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
    }
}
