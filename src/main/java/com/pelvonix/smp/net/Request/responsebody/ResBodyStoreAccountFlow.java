/*
 * Holds a list of ResBodyStoreAccountFlow_list records. The list is kept by reference, so its
 * order is whatever the setter received, and an unset list stays null.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyStoreAccountFlow extends ResBodyBase implements Serializable {
    List<ResBodyStoreAccountFlow_list> list;

    public List<ResBodyStoreAccountFlow_list> getList() {
        return list;
    }

    public void setList(List<ResBodyStoreAccountFlow_list> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ResBodyStoreAccountFlow{" +
                "list=" + list +
                '}';
    }
}
