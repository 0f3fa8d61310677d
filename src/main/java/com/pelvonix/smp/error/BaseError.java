/*
 * Holds one error as message, code, level, source and type, with a timestamp taken at
 * construction. Subclasses fix the level and source: network errors use 2 and NET, page-data
 * errors use 3 and PAGE_DATA. Callers then call postError to act on the error.
 */
package com.pelvonix.smp.error;

import com.pelvonix.smp.util.ToastUtil;

import java.io.Serializable;
import java.util.Date;

public class BaseError implements Serializable {
    Date batideTime;
    int errorLevel=1;
    String erroInfo="";
    int errorCode=0;
    ErrorSource errorSource;
    ErrorType errorType;
    public BaseError(String erroInfo, int errorCode, int errorLevel,ErrorSource errorSource,ErrorType errorType) {
        this.batideTime=new Date(System.currentTimeMillis());
        this.erroInfo = erroInfo;
        this.errorCode = errorCode;
        this.errorLevel=errorLevel;
        this.errorSource=errorSource;
        this.errorType=errorType;

    }
    /**
     * Only TOAST_ERROR has an effect, and it shows the message only when the message is non-null
     * and non-empty. A null errorType makes the switch throw NullPointerException.
     */
    public void postError(){
        switch (errorType){
            case TOAST_ERROR:
                if(erroInfo!=null&&!"".equals(erroInfo)){
                    ToastUtil.show(erroInfo);
                }
                break;
            case SOURCE_EXCEPTION:
                break;
            case BESINESS_ERROR:
                break;
            case NET_Failed:
                break;
        }
    }
    public enum ErrorSource{
        NET,SOURCE,PAGE_DATA
    }
    public enum ErrorType{
        NET_Failed,BESINESS_ERROR,TOAST_ERROR,SOURCE_EXCEPTION
    }
}
