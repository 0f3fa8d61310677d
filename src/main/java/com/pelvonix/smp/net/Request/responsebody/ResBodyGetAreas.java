/*
 * Holds the areas found for a city as a list of the shared Area entity type rather than a
 * response-specific row class. The list is passed by reference.
 */
package com.pelvonix.smp.net.Request.responsebody;

import com.pelvonix.smp.entity.Area;

import java.io.Serializable;
import java.util.List;

/*根据城市获取区域信息  */
public class ResBodyGetAreas extends ResBodyBase implements Serializable {
    List<Area> list;//区域数据集合

    public List<Area> getList() {
        return list;
    }

    public void setList(List<Area> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ResBodyGetAreas{" +
                "list=" + list +
                '}';
    }
}
