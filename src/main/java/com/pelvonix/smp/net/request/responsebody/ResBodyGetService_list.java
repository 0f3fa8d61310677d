/*
 * One value-added service: id, name, price kept as text, a description and the int flag isselect.
 * It is Serializable, so it can be passed in an Intent.
 */
package com.pelvonix.smp.net.request.responsebody;

import java.io.Serializable;

public class ResBodyGetService_list implements Serializable {
    String id;
    String name;
    String price;
    int isselect;
    String desc;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public int getIsselect() { return isselect; }
    public String getDesc() { return desc; }
}
