package com.pelvonix.smp.eventbus;

/** 全部网点已从服务器更新 */
public class AllStationsUpdateEvent {
}
