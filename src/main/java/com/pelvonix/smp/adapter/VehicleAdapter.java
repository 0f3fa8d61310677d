/*
 * Shows selectable vehicles with plate, battery, range and image, and each row's radio button
 * reflects the vehicle's selected flag. A radio click goes to a VehicleClickListener, which makes
 * that vehicle the only selected one and notifies itemListener.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.CanOrderVehicle;

import java.util.List;

public class VehicleAdapter extends ListBaseAdapter<CanOrderVehicle> {
    /**
     * The same context as the base class, used here for Glide.
     */
    private Context context2;
    /**
     * The same list as items; VehicleClickListener walks it to clear every selection.
     */
    List<CanOrderVehicle> vehicles;

    /**
     * Read by VehicleClickListener on every radio click.
     */
    VehicleSelectListener itemListener;

    public VehicleAdapter(Context context, List<CanOrderVehicle> items, int layoutId) {

        super(context, items, layoutId);
        this.context2 = context;
        this.vehicles = items;
    }

    @Override
    protected void bindView(ItemViewHolder holder, CanOrderVehicle canOrderVehicle, int position) {
        RadioButton rb = (RadioButton) holder.findView(R.id.rb_vehicle);
        boolean selected = canOrderVehicle.ismIsSelect();
        rb.setChecked(selected);
        // A new listener per bind captures this row's vehicle, holder and position.
        rb.setOnClickListener(new VehicleClickListener(this, canOrderVehicle, holder, position));
        holder.setText(R.id.tv_item_license, "车牌号：" + canOrderVehicle.getLicense());
        // The value is a fraction in text form: "0.756" shows as 75%, cut off rather than rounded.
        // A non-numeric value throws out of bindView.
        float electric = Float.valueOf(canOrderVehicle.getDcdl());
        holder.setText(R.id.tv_item_battery, "剩余电量：" + (int) (electric * 100) + "%");
        // Mileage is shown as returned, with km appended.
        holder.setText(R.id.tv_item_mileage, "剩余里程：" + canOrderVehicle.getMileage() + "km");
        ImageView image = (ImageView) holder.findView(R.id.cartype_vp_image);
        com.bumptech.glide.Glide.with(context2).load(canOrderVehicle.getImgurl()).placeholder(R.drawable.ic_vehicle_loading).error(R.drawable.ic_vehicle_load_fail).into(image);
    }

    public interface VehicleSelectListener {
        void onVehicleSelected(View view, CanOrderVehicle vehicle, int position);
    }

    /**
     * 点击事件接口
     */
    public void setItemListener(VehicleSelectListener itemListener) {
        this.itemListener = itemListener;
    }

}
