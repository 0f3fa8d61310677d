/*
 * Callback that delivers a count, the list of ServerMsg items and any NetError from the request.
 */
package com.pelvonix.smp.listener.message;

import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 服务器消息列表回调 */
public interface NotReadMsgListener {
    void onGetMsgList(int count, List<ServerMsg> msgs, NetError error);
}
