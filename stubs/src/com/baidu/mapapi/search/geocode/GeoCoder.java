// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): answers from the request, asynchronously on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

// 地理编码："纬度,经度" 形式的地址按其坐标，其他地址落在设置中的位置；逆地理编码的地址由坐标拼成
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) {
        listener = l;
    }

    /**
     * Never reports a failure, unlike the SDK, whose result carries an error code when the address
     * is not found.
     */
    public boolean geocode(final GeoCodeOption option) {
        LatLng p;
        try {
            String[] s = option.address.split("[,，]");
            p = new LatLng(Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim()));
        } catch (RuntimeException e) {
            BDLocation here = BDLocation.fromSettings();
            p = new LatLng(here.getLatitude(), here.getLongitude());
        }
        final GeoCodeResult r = new GeoCodeResult(option.address, p);
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(r);
            }
        });
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng p = option.location;
        String city = BDLocation.fromSettings().getCity();
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult(p, p == null ? null
                : String.format(Locale.US, "%s(%.6f,%.6f)", city, p.latitude, p.longitude), city);
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(r);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
