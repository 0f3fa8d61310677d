package com.pelvonix.maplibrary.listener;

/** 地图事件监听的共同类型；CarControlCommander.setListener((MapEventListener) null) 清除全部监听 */
public interface MapEventListener {
}
