/*
 * Ad list reply: the Advertisement entries under the list key, or null when that key is absent.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.Advertisement;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 广告列表 */
public class ResBodyGetAds extends NetResponsBody {
    List<Advertisement> list;

    public List<Advertisement> getList() { return list; }
}
