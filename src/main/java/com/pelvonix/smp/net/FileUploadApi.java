/*
 * Wraps the path in a File and hands it to HttpHelper.upload. A missing file shows up later as
 * onFailure, raised from the background thread.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.constants.NetConstants;

import java.io.File;

/** 上传图片到 NetConstants.UPLOAD, 回复的 body.imageurl 为图片地址 */
public class FileUploadApi {

    public void upload(String path, RequestCallBack<String> cb) {
        HttpHelper.upload(NetConstants.UPLOAD, new File(path), cb);
    }
}
