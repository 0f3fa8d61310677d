/*
 * One cancel reason, which carries only its typetxt string.
 */
package com.pelvonix.smp.net.response;

import java.io.Serializable;

public class ResBodyGetReason_list implements Serializable {
    String typetxt;

    public String getTypetxt() { return typetxt; }
}
