/*
 * Empty response body base that bounds NetResponse's body and extends NetResponsBody.
 */
package com.pelvonix.smp.net.Request;

import java.io.Serializable;

public class ResponseBody extends com.pelvonix.smp.net.NetResponsBody implements Serializable{

    public ResponseBody() {
    }

}
