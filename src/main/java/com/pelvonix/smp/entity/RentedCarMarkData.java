/*
 * Map marker payload that stores its data through the base class and keeps an int type.
 */
package com.pelvonix.smp.entity;

import com.pelvonix.maplibrary.model.MarkDataBase;

import java.io.Serializable;

/** 租车首页地图标记携带的数据 (站点或用户位置) */
public class RentedCarMarkData<T> extends MarkDataBase<T> implements Serializable {
    private int type;

    public RentedCarMarkData(T data, int type) {
        setData(data);
        this.type = type;
    }
}
