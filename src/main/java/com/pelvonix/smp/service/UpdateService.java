/*
 * Holds a Handler and an IUpDate; its only method, the private getVersion, calls
 * iUpDate.getVersion().
 */
package com.pelvonix.smp.service;

import android.os.Handler;

import com.pelvonix.smp.IUpDate;

/**
 * APP 更新
 */
public class UpdateService {
    /**
     * 消息处理器，更新界面
     */
    private Handler handler;
    private IUpDate iUpDate;


    private void getVersion() {
        // 获取版本
        iUpDate.getVersion();

    }
}
