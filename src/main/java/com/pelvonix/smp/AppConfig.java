package com.pelvonix.smp;

/**
 * 应用配置：运行模式由系统属性 smp.appMode 设置，默认 "1"
 * "1" 分时租车，"2" 分时租车加公务车，"3" 专车加自驾
 */
public class AppConfig {

    public String getAppMode() {
        return System.getProperty("smp.appMode", "1");
    }
}
