/*
 * Binds a ride order to a row with a fixed order-type tag, the start and arrival addresses, the
 * start and arrival times formatted from milliseconds, and a colored status label. The total price
 * cell is cleared for every row. The status text and color come from a switch over four numeric
 * order status codes.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.OrderInfo;
import com.pelvonix.smp.util.DateUtil2;

import java.util.List;

public class OrderInfoAdapter extends ListBaseAdapter<OrderInfo> {
    /**
     * A second reference to the constructor's Context, used only to look up status colors through
     * getResources.
     */
    Context context3;

    public OrderInfoAdapter(Context context, List<OrderInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context3 = context;
    }

    @Override
    protected void bindView(ItemViewHolder holder, OrderInfo model, int position) {
        OrderInfo orderInfo = model;
        holder.setText(R.id.tv_order_type, "【专车】");
        // The price cell is blanked on each bind so a reused row never shows a leftover value.
        holder.setText(R.id.tv_total_price, "");
        holder.setText(R.id.tv_start_station_name, orderInfo.getOrder_start_addr());
        holder.setText(R.id.tv_end_station, orderInfo.getOrder_arrive_addr());
        // A null time shows an empty cell. Otherwise the millisecond value is formatted down to
        // the minute.
        holder.setText(R.id.tv_start_time, orderInfo.getOrder_start_time() == null ? "" : DateUtil2.formatMillis(orderInfo.getOrder_start_time(), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_end_time, orderInfo.getOrder_arrive_time() == null ? "" : DateUtil2.formatMillis(orderInfo.getOrder_arrive_time(), "yyyy-MM-dd HH:mm"));

        TextView tv_order_status = (TextView) holder.findView(R.id.tv_order_status);
        // The status arrives as a string and is parsed to int, so a non-numeric value throws
        // NumberFormatException. Codes other than 1001 to 1004 leave the label's text and color as
        // the reused view already had them.
        switch (Integer.parseInt(orderInfo.getOrder_status())) {
            case 1003:
                tv_order_status.setTextColor(context3.getResources().getColor(R.color.textcolor_info));
                tv_order_status.setText("已完成");
                break;
            case 1004:
                tv_order_status.setTextColor(context3.getResources().getColor(R.color.textcolor_info));
                tv_order_status.setText("已取消");
                break;
            case 1002: //待支付
                tv_order_status.setTextColor(context3.getResources().getColor(R.color.mycouponabout));
                tv_order_status.setText("待支付");
                break;
            case 1001: //行程中
                tv_order_status.setTextColor(context3.getResources().getColor(R.color.mycouponabout));
                tv_order_status.setText("行程中");
                break;
        }
    }
}
