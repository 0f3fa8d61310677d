/*
 * Handles the budget price for the pay screen. It always dismisses the pay dialog. When a price
 * arrives, it enables the coupon button, stores the sum as orderPrice, shows the time-based rate
 * and the sum, and then starts the coupon lookup. That lookup's CouponQueryCallback reaches the
 * activity through this object. A null price leaves the screen with only the dialog dismissed.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.R;
import com.pelvonix.smp.business.CouponBusiness;
import com.pelvonix.smp.entity.OderbudgetPrice;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.service.order.EmptyOrderCallback;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.math.BigDecimal;

class PayPriceCallback extends EmptyOrderCallback {

    final PayActivity activity;
    final OrderSp sp;

    PayPriceCallback(PayActivity activity, OrderSp sp) {
        this.activity = activity;
        this.sp = sp;
    }

    @Override
    public void onBudgetPriceLoaded(OderbudgetPrice price) {
        super.onBudgetPriceLoaded(price);

        activity.payDialog.dismiss();
        if (price != null) {

            activity.findViewById(R.id.use_coupon).setEnabled(true);

            //获取预算价格成功

            /*
             * 显示实时价格等信息
             */

            activity.orderPrice = price.getSum();
            // The rate line is built from the time price and its unit in minutes; for example, 0.5
            // and 1 read as "¥0.5元／1分钟".
            activity.orderPriceText.setText("¥" + price.getTimeprice() + "元／" + price.getTimeprice_unit() + "分钟");
            activity.orderPriceSubText.setText(
                    "¥" + NumberFormatUtil.formatDecimal(price.getSum() == null ? new BigDecimal(0) : price.getSum()));
            activity.totalPriceText.setText(
                    "¥" + NumberFormatUtil.formatDecimal(price.getSum() == null ? new BigDecimal(0) : price.getSum()));

            // The coupon lookup starts only after orderPrice is set, because CouponQueryCallback
            // subtracts the coupon from it. It uses the saved order's id from sp.
            new CouponBusiness().queryCoupon(sp.getOrderid(), new CouponQueryCallback(this));

        }

    }
}
