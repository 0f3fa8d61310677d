/*
 * Binds a map point of interest to a row by copying its name and address into two text views, with
 * no formatting or fallback.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;

import com.pelvonix.smp.R;
import com.pelvonix.smp.lib.map.model.PoiInfoData;

import java.util.List;

public class PoiInfoAdapter extends ListBaseAdapter<PoiInfoData> {
    public PoiInfoAdapter(Context context, List<PoiInfoData> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, PoiInfoData model, int position) {
        PoiInfoData poiInfo = model;
        holder.setText(R.id.tv_name, poiInfo.getName());
        holder.setText(R.id.tv_address, poiInfo.getAddress());
    }
}
