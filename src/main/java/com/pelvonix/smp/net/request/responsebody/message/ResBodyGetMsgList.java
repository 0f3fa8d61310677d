/*
 * Message list reply: results holds the ServerMsg entries and num_rows holds the row count the
 * server reports, as two separate fields.
 */
package com.pelvonix.smp.net.request.responsebody.message;

import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 消息列表 */
public class ResBodyGetMsgList extends NetResponsBody {
    List<ServerMsg> results;
    int num_rows;

    public List<ServerMsg> getResults() { return results; }
    public int getNum_rows() { return num_rows; }
}
