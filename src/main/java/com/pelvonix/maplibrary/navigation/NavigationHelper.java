package com.pelvonix.maplibrary.navigation;

/** 交给地图应用导航到目的地 */
public interface NavigationHelper {
    /** 导航到目的地 */
    void navigateTo(double latitude, double longitude);

    /** 规划到目的地的驾车路线 */
    void navigateRoute(double latitude, double longitude);
}
