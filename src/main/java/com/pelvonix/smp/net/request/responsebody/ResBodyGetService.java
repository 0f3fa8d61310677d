/*
 * Value-added service reply; each list entry is a ResBodyGetService_list that describes one
 * service.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 增值服务 */
public class ResBodyGetService extends NetResponsBody {
    List<ResBodyGetService_list> list;

    public List<ResBodyGetService_list> getList() { return list; }
}
