/*
 * Hands a destination to an external map app chosen by the user. navigateTo and navigateRoute
 * build one URI for each app and pass both to choose, which shows a bottom dialog if either app is
 * installed. The dialog buttons call open, which checks the package again and starts an
 * ACTION_VIEW intent bound to that package. baiduNavi and gaodeNavi skip the dialog and call open
 * directly. Input coordinates are used as given for BAIDU_MAP and are converted by gcj02 only for
 * GAODE_MAP.
 */
package com.pelvonix.maplibrary.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.pelvonix.maplibrary.R;

/** 让用户选择百度或高德地图，并把目的地交给所选应用 */
public class NavigationImpl implements NavigationHelper {
    public static final String BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String GAODE_MAP = "com.autonavi.minimap";
    private final Activity activity;

    public NavigationImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void navigateTo(double latitude, double longitude) {
        // Both URIs are built before the dialog appears, so the gcj02 conversion runs even if the
        // user later picks BAIDU_MAP or cancels.
        choose(baiduNaviUri(latitude, longitude), gaodeNaviUri(latitude, longitude));
    }

    @Override
    public void navigateRoute(double latitude, double longitude) {
        // The BAIDU_MAP route URI uses the raw coordinates, while the GAODE_MAP URI uses the
        // converted pair, with index 0 as latitude and index 1 as longitude.
        double[] gaode = gcj02(latitude, longitude);
        choose("baidumap://map/direction?destination=" + latitude + "," + longitude + "&mode=driving",
                "androidamap://route?sourceApplication=" + appName() + "&dlat=" + gaode[0] + "&dlon=" + gaode[1] + "&dev=0&t=0");
    }

    /** 用百度地图导航 */
    public void baiduNavi(double latitude, double longitude) {
        open(BAIDU_MAP, baiduNaviUri(latitude, longitude), R.string.no_baidu_map_installed);
    }

    /** 用高德地图导航 */
    public void gaodeNavi(double latitude, double longitude) {
        open(GAODE_MAP, gaodeNaviUri(latitude, longitude), R.string.no_a_map_installed);
    }

    private String baiduNaviUri(double latitude, double longitude) {
        return "baidumap://map/navi?location=" + latitude + "," + longitude;
    }

    private String gaodeNaviUri(double latitude, double longitude) {
        double[] gaode = gcj02(latitude, longitude);
        return "androidamap://navi?sourceApplication=" + appName() + "&lat=" + gaode[0] + "&lon=" + gaode[1] + "&dev=0";
    }

    /** 高德按国测局坐标读取，站点的百度坐标先换算 */
    private static double[] gcj02(double latitude, double longitude) {
        // Shifts the point by fixed offsets, turns it into a radius and an angle, applies small
        // sine and cosine corrections to each, and converts back, returning {latitude, longitude}.
        double x = longitude - 0.0065, y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private void choose(final String baiduUri, final String gaodeUri) {
        // When neither package is present, no dialog appears and only the no_map_app toast is
        // shown.
        if (!installed(BAIDU_MAP) && !installed(GAODE_MAP)) {
            Toast.makeText(activity, R.string.no_map_app, Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.bottom_menu_style);
        dialog.setContentView(R.layout.layout_choose_navigation);
        // Anchors the menu to the bottom edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button, including cancel, first dismisses the dialog; cancel matches
                // neither map id, so it only closes the dialog.
                dialog.dismiss();
                if (v.getId() == R.id.btn_baidu_map) open(BAIDU_MAP, baiduUri, R.string.no_baidu_map_installed);
                else if (v.getId() == R.id.btn_gaode_map) open(GAODE_MAP, gaodeUri, R.string.no_a_map_installed);
            }
        };
        dialog.findViewById(R.id.btn_baidu_map).setOnClickListener(click);
        dialog.findViewById(R.id.btn_gaode_map).setOnClickListener(click);
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(click);
        dialog.show();
    }

    private void open(String pkg, String uri, int notInstalled) {
        if (!installed(pkg)) {
            Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show();
            return;
        }
        // setPackage stops the intent from resolving to another app that handles the same URI
        // scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg));
    }

    private boolean installed(String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is turned into false.
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private String appName() {
        return activity.getString(R.string.app_name);
    }
}
