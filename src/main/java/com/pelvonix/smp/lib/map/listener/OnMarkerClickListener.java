/*
 * Generic over T, so listeners get the marker's data without casting it.
 */
package com.pelvonix.smp.lib.map.listener;

/** 点击标注，参数为标注携带的数据 */
public interface OnMarkerClickListener<T> {
    void onMarkerClick(T data);
}
