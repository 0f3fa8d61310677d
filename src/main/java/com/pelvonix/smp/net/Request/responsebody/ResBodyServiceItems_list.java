/*
 * Item fields are strings except isselect, an int that is 0 until it is set.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyServiceItems_list implements Serializable {
    String id;
    String name;
    String price;
    int isselect;
    String desc;
}
