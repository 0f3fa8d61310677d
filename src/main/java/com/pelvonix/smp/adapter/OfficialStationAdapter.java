/*
 * Binds an official station to a row: its name, plus the count of usable cars inserted into the
 * can_use_car_style string resource.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;

import com.pelvonix.smp.R;
import com.pelvonix.smp.model.OfficialStation;

import java.util.List;

public class OfficialStationAdapter extends ListBaseAdapter<OfficialStation> {

    public OfficialStationAdapter(Context context, List<OfficialStation> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, OfficialStation model,final int position) {
        holder.setText(R.id.tv_station_name, model.getStationnName());
        // getString with a format argument fills the resource's placeholder with the usable-car
        // count.
        holder.setText(R.id.tv_can_use_car,context.getString(R.string.can_use_car_style, model.getCanUseNum()));

    }
}
