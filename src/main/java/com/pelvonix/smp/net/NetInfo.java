/*
 * Mutable outcome of one request: a success flag, an int error code and a message, each set by its
 * own setter. Fields not yet set stay false, 0 and null.
 */
package com.pelvonix.smp.net;

/** 一次请求的结果: 是否成功, 错误码和错误信息 */
public class NetInfo {
    boolean isOK;
    int errorCode;
    String errorMsg;

    public boolean isOK() {
        return isOK;
    }

    public void setIsOK(boolean isOK) {
        this.isOK = isOK;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
