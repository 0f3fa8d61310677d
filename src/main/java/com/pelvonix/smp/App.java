/*
 * Application subclass that stores itself in a static field during onCreate, so getInstance and
 * getContext work from anywhere, and then builds the AppConfig. It also keeps a static list of
 * activities that addActivity and removeActivity maintain. getContext returns null before onCreate
 * has run.
 */
package com.pelvonix.smp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局上下文、应用配置和打开的界面
 */
public class App extends Application {

    /** 调试开关：系统属性 smp.debug 为 true 时打开日志 */
    public static boolean DEBUG = Boolean.getBoolean("smp.debug");
    /**
     * debug and isDebug copy DEBUG once, when the class loads; later changes to DEBUG do not reach
     * them.
     */
    public static boolean debug = DEBUG;
    public static boolean isDebug = DEBUG;

    private static App instance;
    private static final List<Activity> activities = new ArrayList<>();
    private AppConfig appConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appConfig = new AppConfig();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
