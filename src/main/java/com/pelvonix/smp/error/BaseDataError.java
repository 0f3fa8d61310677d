/*
 * Builds page-data errors at fixed level 3 with source PAGE_DATA.
 */
package com.pelvonix.smp.error;

public class BaseDataError extends BaseError{
    public BaseDataError(String erroInfo, int errorCode, ErrorType errorType) {
        super(erroInfo, errorCode,3,ErrorSource.PAGE_DATA, errorType);
    }
}
