// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): answers from the request, asynchronously on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

// 城市内检索：返回一个以关键字命名、位于设置位置的 POI；关键字为空时无结果
public class PoiSearch {
    /**
     * In this stub, destroy only clears this listener, so a result already posted is dropped; the
     * real SDK's destroy also frees the search instance.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) {
        listener = l;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> list = new ArrayList<>();
        if (option.keyword != null && option.keyword.trim().length() > 0 && option.pageCapacity > 0) {
            BDLocation here = BDLocation.fromSettings();
            PoiInfo p = new PoiInfo();
            p.name = option.keyword.trim();
            p.city = option.city != null ? option.city : here.getCity();
            p.address = p.city + p.name;
            p.location = new LatLng(here.getLatitude(), here.getLongitude());
            list.add(p);
        }
        final PoiResult r = new PoiResult(list);
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(r);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
