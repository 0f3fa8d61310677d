/*
 * Reply to submitting an application: an Apply under the apply key, null when that key is absent.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.NetResponsBody;

/** 官用车提交申请 */
public class ResBodyPostApply extends NetResponsBody {
    Apply apply;

    public Apply getApply() { return apply; }
}
