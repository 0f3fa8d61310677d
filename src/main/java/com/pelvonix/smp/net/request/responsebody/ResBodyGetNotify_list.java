/*
 * One announcement entry; it is Serializable, so entries can be put into an Intent or a Bundle.
 */
package com.pelvonix.smp.net.request.responsebody;

import java.io.Serializable;

public class ResBodyGetNotify_list implements Serializable {
    String id;
    String name;
    String content;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getContent() { return content; }
}
