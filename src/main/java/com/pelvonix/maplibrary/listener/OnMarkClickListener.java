/*
 * Passes a tapped marker together with the MarkDataBase payload it carries, typed by T.
 */
package com.pelvonix.maplibrary.listener;

import com.baidu.mapapi.map.Marker;
import com.pelvonix.maplibrary.model.MarkDataBase;

/** 点击带数据的标注 */
public interface OnMarkClickListener<T> extends MapEventListener {
    void onMarkClick(MarkDataBase<T> markDataBase, Marker marker);
}
