/*
 * Official-car application detail: one Apply under the application key, null when that key is
 * absent.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.NetResponsBody;

/** 官用车申请详情 */
public class ResBodyApplyDetail extends NetResponsBody {
    Apply application;

    public Apply getApplication() { return application; }
}
