// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls; no map engine.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean scroll = true, zoom = true, rotate = true, overlook = true;

    public void setScrollGesturesEnabled(boolean b) {
        scroll = b;
    }

    public void setZoomGesturesEnabled(boolean b) {
        zoom = b;
    }

    public void setRotateGesturesEnabled(boolean b) {
        rotate = b;
    }

    public void setOverlookingGesturesEnabled(boolean b) {
        overlook = b;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }
}
