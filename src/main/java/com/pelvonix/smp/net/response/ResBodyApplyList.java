/*
 * Official-car application list: Apply entries under the list key, null when that key is absent.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 官用车申请列表 */
public class ResBodyApplyList extends NetResponsBody {
    List<Apply> list;

    public List<Apply> getList() { return list; }
}
