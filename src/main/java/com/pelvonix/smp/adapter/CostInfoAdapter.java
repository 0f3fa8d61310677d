/*
 * Binds each cost line to a row, showing its type name and its amount prefixed with the yuan sign.
 * The amount goes through NumberFormatUtil.formatDecimal before display.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;

import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.CostInfo;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.util.List;

/**
 * 费用明细适配器
 */
public class CostInfoAdapter extends ListBaseAdapter<CostInfo> {
    public CostInfoAdapter(Context context, List<CostInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, CostInfo model,int position) {
        holder.setText(R.id.fee_name,model.getCost_type_name());
        holder.setText(R.id.fee_price,"￥"+NumberFormatUtil.formatDecimal(model.getCost_amount()));
    }
}
