/*
 * Uploads a file through FileUploadApi and reports the outcome to a FileUploadCallback set
 * beforehand. A 1000 reply gives success with body.imageurl. A JSON error, any other code, or a
 * transport failure reports false. If no callback is set when the reply arrives, the result is
 * dropped.
 */
package com.pelvonix.smp.service;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.net.FileUploadApi;

import org.json.JSONObject;

public class FileUploadService extends BaseService {
    private static final String TAG = "FileUploadService";

    /**
     * Read when the reply arrives, not when upload starts, so setting it late still works.
     */
    private FileUploadCallback fileUploadCallback;

    public FileUploadCallback getFileUploadCallback() {
        return fileUploadCallback;
    }

    public void setFileUploadCallback(FileUploadCallback fileUploadCallback) {
        this.fileUploadCallback = fileUploadCallback;
    }

    /**
     * item is echoed back on success and on a parse failure.
     */
    public void uploadShenfenz(String filePath, final int item) {
        new FileUploadApi().upload(filePath, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The inherited isSuccess turns the raw reply into a numeric code.
                int code = isSuccess(responseInfo.result);
                Log.d(TAG, "onSuccess() returned: " + code + responseInfo.result);
                switch (code) {
                    case 1000:
                        if (fileUploadCallback != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseInfo.result);
                                // The value passed on as imageId is read from the "imageurl"
                                // field.
                                String imageid = jsonObject.getJSONObject("body").getString("imageurl");
                                Log.i("url",imageid);
                                fileUploadCallback.onUploadOK(true, imageid, item);
                            } catch (Exception e) {
                                e.printStackTrace();
                                fileUploadCallback.onUploadOK(false, null, item);
                            }

                        }
                        break;
                    default: {
                        // Reports item 0 rather than the caller's item.
                        if (fileUploadCallback != null) fileUploadCallback.onUploadOK(false, null, 0);
                        break;
                    }
                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (fileUploadCallback != null) {
                    Log.d(TAG, "onFailure() returned: " + msg);
                    // Also reports item 0, and logs only when a callback is present.
                    fileUploadCallback.onUploadOK(false, null, 0);
                }

            }
        });
    }
}
