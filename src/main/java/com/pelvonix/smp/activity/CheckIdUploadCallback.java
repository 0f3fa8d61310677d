/*
 * Receives the outcome of a file upload started from CheckId_Activity. A failed upload hides the
 * loader and shows a toast. A successful one copies the returned file name into the activity's up
 * or down URL field, chosen by type, and writes that URL together with the matching local path
 * into the check_path cache group.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.service.FileUploadCallback;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 上传身份证照片回调
 */
class CheckIdUploadCallback extends FileUploadCallback {
    final CheckId_Activity activity;

    CheckIdUploadCallback(CheckId_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadOK(boolean success, String fileName, int type) {
        super.onUploadOK(success, fileName, type);
        Log.d("CheckId_Activity", "onUploadOK() returned: " + success + fileName);
        if (!success) {
            activity.loader.dismiss();
            ToastUtil.show("上传失败");
        } else {
            // Type 1 fills the up slot and type 2 the down slot. The URL is set on the activity
            // first because the cache call reads it back from that field.
            if (type == 1) {
                activity.loader.dismiss();
                activity.idUpUrl = fileName;
                CacheManager2.getInstance(activity).open("check_path").putString("id_up_url", activity.idUpUrl);
                CacheManager2.getInstance(activity).open("check_path").putString("id_up", activity.idUpPath);
            } else if (type == 2) {
                activity.idDownUrl = fileName;
                CacheManager2.getInstance(activity).open("check_path").putString("id_down_url", activity.idDownUrl);
                CacheManager2.getInstance(activity).open("check_path").putString("id_down", activity.idDownPath);
                activity.loader.dismiss();
            }
        }
    }
}
