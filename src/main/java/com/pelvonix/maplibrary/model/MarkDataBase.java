/*
 * Generic Serializable holder for a marker's payload, which OnMarkClickListener hands back when
 * the marker is tapped.
 */
package com.pelvonix.maplibrary.model;

import java.io.Serializable;

/** 标注携带的数据，随标注保存在其 extraInfo 的 "marker_data" 下 */
public class MarkDataBase<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
