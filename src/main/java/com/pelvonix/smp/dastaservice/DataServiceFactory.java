package com.pelvonix.smp.dastaservice;

/**
 * 数据服务工厂
 */
public class DataServiceFactory {

}
