package com.pelvonix.smp.constants;

import android.os.Environment;

public class AppConstants {

    /** 拍照和下载文件的目录 (以 / 结尾) */
    public static class ApkPath {
        public static final String APK_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/smp/";
    }
}
