/*
 * Holds the account-flow response as one list of ResBodyBondAccountFlow_list rows. The getter and
 * setter pass the list by reference without copying it, so callers share the same list.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/*资金管理-资金流水   */
public class ResBodyBondAccountFlow extends ResBodyBase implements Serializable {
    //资金流水数据集合
    List<ResBodyBondAccountFlow_list> list;

    public List<ResBodyBondAccountFlow_list> getList() {
        return list;
    }

    public void setList(List<ResBodyBondAccountFlow_list> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // If the list was never set, this prints list=null.
        return "ResBodyBondAccountFlow{" +
                "list=" + list +
                '}';
    }
}
