/*
 * Gives radio-style single choice across the vehicle list. It clears every vehicle's selected
 * flag, sets it on the clicked one, and redraws the list so bindView re-checks the radios. It then
 * tells the adapter's itemListener about the row view, vehicle and position.
 */
package com.pelvonix.smp.adapter;

import android.view.View;

import com.pelvonix.smp.entity.CanOrderVehicle;

import java.util.Iterator;

class VehicleClickListener implements View.OnClickListener {
    final VehicleAdapter adapter;
    final CanOrderVehicle vehicle;
    final ItemViewHolder holder;
    final int position;

    VehicleClickListener(VehicleAdapter adapter, CanOrderVehicle canOrderVehicle, ItemViewHolder holder, int position) {
        this.adapter=adapter;
        this.vehicle=canOrderVehicle;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Walks the adapter's vehicles list, the same list the rows are bound from.
        Iterator iterator = adapter.vehicles.iterator();

        while(iterator.hasNext()) {
            CanOrderVehicle item = (CanOrderVehicle)iterator.next();
            ((CanOrderVehicle)item).setmIsSelect(false);
        }

        vehicle.setmIsSelect(true);
        // Redraw follows the flag changes so every visible radio matches its vehicle.
        adapter.notifyDataSetChanged();
        adapter.itemListener.onVehicleSelected(holder.getItemView(), vehicle, position);
    }
}
