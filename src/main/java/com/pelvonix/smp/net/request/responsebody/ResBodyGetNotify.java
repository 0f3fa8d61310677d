/*
 * Announcement reply; each list entry is a ResBodyGetNotify_list with an id, name and content.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 公告 */
public class ResBodyGetNotify extends NetResponsBody {
    List<ResBodyGetNotify_list> list;

    public List<ResBodyGetNotify_list> getList() { return list; }
}
