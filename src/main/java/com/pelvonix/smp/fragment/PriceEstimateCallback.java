/*
 * Shows a fare estimate from a price calculation response: the fee is the sum of the base, mileage
 * and time prices, formatted and prefixed with a yuan sign.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.listener.CalcOrderListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.response.ResBodyCalcorder;
import com.pelvonix.smp.util.NumberFormatUtil;

/**
 * 回调方法
 */
class PriceEstimateCallback implements CalcOrderListener {

    final SpecialNormalFragment fragment;

    PriceEstimateCallback(SpecialNormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCalcResult(ResBodyCalcorder resBodyCalcorder, NetError netError) {
        // A null response shows the unavailable notice and empties the price; a non-null one is
        // shown whatever the error argument holds.
        if (resBodyCalcorder != null) {
            // For example, base 10, mileage 5.5 and time 2 give 17.5 before formatting.
            double fee = resBodyCalcorder.getBaseprice() + resBodyCalcorder.getMileageprice()
                    + resBodyCalcorder.getTimeprice();
            fragment.tvNotice.setText("预估费用");
            fragment.tvPrice.setText("￥" + NumberFormatUtil.formatDecimal(fee));
        } else {
            fragment.tvNotice.setText("费用暂时无法预估");
            fragment.tvPrice.setText("");
        }
    }
}
