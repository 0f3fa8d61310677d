/*
 * Handles the result of a file upload for CheckDriving_Activity: it hides the upload progress and
 * shows a toast on failure, and otherwise stores the returned URL and saves it together with the
 * local path.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.service.FileUploadCallback;
import com.pelvonix.smp.util.ToastUtil;

class DrivingLicenseUploadCallback extends FileUploadCallback {
  final CheckDriving_Activity activity;
  final String path;

  DrivingLicenseUploadCallback(final CheckDriving_Activity activity, String path) {
    super();
    this.activity = activity;
    this.path = path;
  }

  @Override
  public void onUploadOK(boolean success, String url, int length) {
    super.onUploadOK(success, url, length);
    activity.imageUploader.dismiss();
    // On failure driverUrl is left unchanged and nothing is saved.
    if (!success) {
      ToastUtil.show("上传失败");
      return;
    }
    activity.driverUrl = url;
    activity.saveDriverInfo(activity.driverUrl,path);
  }
}
