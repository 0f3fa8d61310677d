// Stand-in for the Baidu map SDK (com.baidu.mapapi): only the members this app calls; no map engine.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
