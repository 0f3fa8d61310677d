/*
 * Holds result-type codes and a listener adapter. OnDataLoadListener answers MsgItemCallback's
 * item result by calling onDataLoaded with MSG_READ, the message and the error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.message.MsgItemCallback;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.NetError;

/**
 * 通用的数据回调，whatType 标明结果的种类
 */
public class DataBusiness {
    /** 推送消息已标为已读，object 为该消息 */
    public static final int MSG_READ = 1;

    public static abstract class OnDataLoadListener implements MsgItemCallback {
        @Override
        public void onItemResult(PushMsg msg, NetError error) {
            onDataLoaded(MSG_READ, msg, error);
        }

        public abstract void onDataLoaded(int whatType, Object object, NetError error);
    }
}
