/*
 * Wraps a list of ResBodyServiceItems_list entries under the name list. The accessors pass the
 * same reference through, and toString prints null when no list was set.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyServiceItems extends ResBodyBase implements Serializable {
    List<ResBodyServiceItems_list> list;

    public List<ResBodyServiceItems_list> getList() {
        return list;
    }

    public void setList(List<ResBodyServiceItems_list> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ResBodyServiceItems{" +
                "list=" + list +
                '}';
    }
}
