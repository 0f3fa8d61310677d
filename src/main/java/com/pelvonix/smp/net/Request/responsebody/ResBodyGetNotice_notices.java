/*
 * Notice entry of four string fields including createtime, with no accessors.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetNotice_notices implements Serializable {
    String id;
    String name;
    String content;
    String createtime;
}
