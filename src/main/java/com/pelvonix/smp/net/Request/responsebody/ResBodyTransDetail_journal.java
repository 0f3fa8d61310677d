/*
 * Four string fields, including account and date; no getters or setters.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyTransDetail_journal implements Serializable {
    String account;
    String type;
    String date;
    String summary;
}
