/*
 * Estimated fare, split into base, mileage and time parts as doubles; a caller that needs the
 * total must add the three getters itself.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.net.NetResponsBody;

/** 专车预估费用: 起步价, 里程费, 时长费 */
public class ResBodyCalcorder extends NetResponsBody {
    double baseprice;
    double mileageprice;
    double timeprice;

    public double getBaseprice() { return baseprice; }
    public double getMileageprice() { return mileageprice; }
    public double getTimeprice() { return timeprice; }
}
