/*
 * Builds network errors at fixed level 2 with source NET; the code comes before the message.
 */
package com.pelvonix.smp.error;

public class BaseNetError extends BaseError{

    public BaseNetError(int pErrorcode,String pErrorInfo, ErrorType pErrorType) {
        super(pErrorInfo,pErrorcode,2,ErrorSource.NET, pErrorType);
    }
}
