/*
 * Receives all found entries as one list; it is not a MapEventListener subtype either.
 */
package com.pelvonix.maplibrary.listener;

import java.util.List;

/** 城市内检索结果，T 为结果条目类型 */
public interface PoiSearchListener<T> {
    void onPoiResult(List<T> list);
}
