package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/*根据城市获取区域信息  */
public class ResBodyGetAreas extends ResBodyBase implements Serializable {
    List<ResBodyGetAreas> list;//区域数据集合

    /**
     * Hands back the stored list itself, not a copy; it is null until setList is called.
     */
    public List<ResBodyGetAreas> getList() {
        return list;
    }

    public void setList(List<ResBodyGetAreas> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ResBodyGetAreas{" +
                "list=" + list +
                '}';
    }
}
