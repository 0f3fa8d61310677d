/*
 * Reply holding only the newest server message, as one ServerMsg in result.
 */
package com.pelvonix.smp.net.request.responsebody.message;

import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.net.NetResponsBody;

/** 最新一条消息 */
public class ResBodyGetLatestMsg extends NetResponsBody {
    ServerMsg result;

    public ServerMsg getResult() { return result; }
}
