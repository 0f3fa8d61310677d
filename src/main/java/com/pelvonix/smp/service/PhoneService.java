/*
 * Reads device and app details through the Android framework. getInstance builds a new
 * PhoneService around the given Context each time it is called, with no shared instance.
 * getAppVersion asks the PackageManager for this app's version code. intPhoneInfo fills a fresh
 * PhoneInfo with the SDK level and the device model.
 */
package com.pelvonix.smp.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.Serializable;

/**
 * @描述    手机信息
 */
public class PhoneService {
    private Context mContext;
    private PhoneInfo phoneInfo; // 手机信息

    public static PhoneService getInstance(Context mContext) {
        PhoneService phoneService = new PhoneService();
        phoneService.mContext = mContext;
        return phoneService;
    }

    public int getAppVersion() {
        PackageManager manager = mContext.getPackageManager();
        // -1 stays as the result when the package lookup throws NameNotFoundException, so callers
        // can tell a failed lookup from a real version code.
        int version = -1;
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void intPhoneInfo() {
        // Each call replaces phoneInfo; phoneIMIE, phoneType and versionCode are left at their
        // default values.
        phoneInfo = new PhoneInfo();
        phoneInfo.phoneSystemVersion = Build.VERSION.SDK_INT;
        phoneInfo.phoneProduct = Build.MODEL;
    }

    public class PhoneInfo implements Serializable {
        private String phoneIMIE;// 手机id
        private String phoneProduct;// 手机产品名称
        private int phoneSystemVersion;// sdk
        private String phoneType;// 手机类型
        public int versionCode; // app
    }

}
