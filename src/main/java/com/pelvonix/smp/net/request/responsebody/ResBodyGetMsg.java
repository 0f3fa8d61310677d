/*
 * Reply with the push messages as PushMsg entries, read from the list field.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 推送消息 */
public class ResBodyGetMsg extends NetResponsBody {
    List<PushMsg> list;

    public List<PushMsg> getList() { return list; }
}
