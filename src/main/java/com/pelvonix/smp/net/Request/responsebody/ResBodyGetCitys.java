/*
 * Holds the supported-city reply as one list of ResBodyGetCitys_List rows. The getter returns the
 * stored list itself, so edits to it change this object.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.util.List;

/*获取系统支持城市列表返回data */
public class ResBodyGetCitys extends ResBodyBase {
    List<ResBodyGetCitys_List> list;//城市数据集合

    public List<ResBodyGetCitys_List> getList() {
        return list;
    }

    public void setList(List<ResBodyGetCitys_List> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ResBodyGetCitys{" +
                "list=" + list +
                '}';
    }
}
