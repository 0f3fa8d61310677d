/*
 * System code reply: SystemCode entries under the list key, which getList returns as they are.
 */
package com.pelvonix.smp.net.request.responsebody.system;

import com.pelvonix.smp.mode.system.SystemCode;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 系统代码 */
public class ResBodyGetSysCode extends NetResponsBody {
    List<SystemCode> list;

    public List<SystemCode> getList() { return list; }
}
