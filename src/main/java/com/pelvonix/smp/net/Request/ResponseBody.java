package com.pelvonix.smp.net.Request;

import java.io.Serializable;

public class ResponseBody  implements Serializable{

    public ResponseBody() {
    }

}
