/*
 * Shows fee rows as a name and a price, colored by Type: normal uses the explain color and
 * discount the info color. The price string is shown as currency, with any minus sign kept in
 * front of the symbol.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Fee;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.util.List;

/**
 * 费用列表
 */

public class FeeAdapter extends ListBaseAdapter<Fee> {

    public enum Type {
        normal, discount
    }


    /**
     * Must be non-null, because switching on a null enum throws NullPointerException in bindView.
     */
    private Type type;

    public FeeAdapter(Context context, List<Fee> items, int layoutId,Type type) {
        super(context, items, layoutId);
        this.type=type;
    }

    @Override
    protected void bindView(ItemViewHolder holder, Fee fee, int position) {

        TextView tv_fee_name= (TextView) holder.findView(R.id.fee_name);
        TextView tv_fee_price= (TextView) holder.findView(R.id.fee_price);
        switch (type){
            case normal:
                tv_fee_name.setTextColor(tv_fee_name.getResources().getColor(R.color.textcolor_explain));
                tv_fee_price.setTextColor(tv_fee_name.getResources().getColor(R.color.textcolor_explain));
                break;
            case discount:
                tv_fee_name.setTextColor(tv_fee_name.getResources().getColor(R.color.textcolor_info));
                tv_fee_price.setTextColor(tv_fee_name.getResources().getColor(R.color.textcolor_info));
                break;
        }

        tv_fee_name.setText(fee.getName());
        String price = fee.getPrice();
        try {
            // "-12.5" splits into ["", "12.5"] and becomes "-¥" plus the formatted 12.5; "12.5"
            // gives one part and becomes "¥" plus the formatted value. Other part counts, such as
            // "1-2-3", leave the string unchanged.
            String[] split = price.split("-");
            if (split.length == 2) {
                price = "-¥" + NumberFormatUtil.formatDecimal(split[1]);
            } else if (split.length == 1) {
                price = "¥" + NumberFormatUtil.formatDecimal(price);
            }
        } catch (Exception e) {
            // Any failure, such as a null price or a value formatDecimal rejects, falls back to
            // the symbol plus the raw value.
            price = "¥" + fee.getPrice();
        }

        tv_fee_price.setText(price);
    }
}
