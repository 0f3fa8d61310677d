/*
 * Binds one reason entry to a row by showing its type text in the single reason view.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;

import com.pelvonix.smp.R;
import com.pelvonix.smp.net.response.ResBodyGetReason_list;

import java.util.List;

public class ReasonAdapter extends ListBaseAdapter<ResBodyGetReason_list> {

    public ReasonAdapter(Context context, List<ResBodyGetReason_list> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, ResBodyGetReason_list model, int position) {
        ResBodyGetReason_list reasonList = model;
        holder.setText(R.id.tv_reason, reasonList.getTypetxt());

    }
}
