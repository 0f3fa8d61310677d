/*
 * Binds an official car to a row, showing its license plate and its vehicle type name. An empty or
 * null string from either getter shows "未知" through the small helper pair below.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelvonix.smp.R;
import com.pelvonix.smp.model.OfficialCar;

import java.util.List;

public class OfficialCarAdapter extends ListBaseAdapter<OfficialCar> {

    public OfficialCarAdapter(Context context, List<OfficialCar> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, OfficialCar model, final int position) {
        OfficialCar officialCar= model;
        holder.setText(R.id.tv_item_car_license, valueOrUnknown(officialCar.getLicense()));
        // The name is read through the nested vehicle-type object, so that object must be present
        // for the row to bind.
        holder.setText(R.id.tv_item_car_type, valueOrUnknown(officialCar.getVehicleType().getVehicleTypeName())); //车辆类型

    }

    /**
     * Returns defaultValue when source is null or empty, and source otherwise.
     */
    private String valueOrDefault(String source , String defaultValue) {
        return TextUtils.isEmpty(source) ? defaultValue : source;
    }

    private String valueOrUnknown(String source) {
        return valueOrDefault(source, "未知");
    }

}
