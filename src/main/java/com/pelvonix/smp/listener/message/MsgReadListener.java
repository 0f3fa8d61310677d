/*
 * Callback that returns one page of local ServerMsg items with an int tag.
 */
package com.pelvonix.smp.listener.message;

import com.pelvonix.smp.mode.ServerMsg;
import java.util.List;

/** 本地消息分页回调 */
public interface MsgReadListener {
    void onLocalMsgList(List<ServerMsg> msgs, int tag);
}
