/*
 * Holds filesystem paths under the external storage root for photos and downloads.
 */
package com.pelvonix.smp.constants;

import android.os.Environment;

public class AppConstants {

    /** 拍照和下载文件的目录 (以 / 结尾) */
    public static class ApkPath {
        /**
         * Evaluated once, when the class loads.
         */
        public static final String APK_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/smp/";
        /** 实名认证第二张照片的文件 */
        public static final String path = APK_FILE_PATH + "shengfenzheng_back.jpg";
    }
}
