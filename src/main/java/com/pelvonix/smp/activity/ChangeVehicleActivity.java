/*
 * Lists the vehicles passed in the "list" extra. A row tap or the adapter's select callback opens
 * a confirmation dialog showing the plate and remaining mileage. The dialog's listener receives
 * the vehicle, its position and the dialog. Only a row tap also marks that vehicle as the single
 * selected one.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.VehicleAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.CanOrderVehicle;
import com.pelvonix.smp.view.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

public class ChangeVehicleActivity extends BaseActivity implements AdapterView.OnItemClickListener, VehicleAdapter.VehicleSelectListener {
    ListView listView;
    VehicleAdapter vehicleAdapter;
    List<CanOrderVehicle> vehicles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_vehicle);
        listView = (ListView) findView(R.id.lv_change_vehicle);
        findViewById(R.id.im_back).setOnClickListener(this);
        // The extra must be a serializable ArrayList of CanOrderVehicle; the same list backs the
        // adapter, so positions match.
        vehicles = (ArrayList<CanOrderVehicle>) getIntent().getSerializableExtra("list");
        vehicleAdapter = new VehicleAdapter(this, vehicles, R.layout.change_vehicle_item);
        vehicleAdapter.setItemListener(this);
        listView.setAdapter(vehicleAdapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes vehicles directly, which holds because the adapter shows this list in
        // order.
        CanOrderVehicle canOrderVehicle = vehicles.get(position);
        // Clearing every flag before setting one keeps at most one vehicle selected.
        for (CanOrderVehicle canOrderVehicle2 : vehicles) {
            canOrderVehicle2.setmIsSelect(false);
        }
        canOrderVehicle.setmIsSelect(true);
        // Redraws rows so the selection flags just changed become visible.
        vehicleAdapter.notifyDataSetChanged();

        showConfirmDialog(view, canOrderVehicle, position);
    }

    @Override
    public void onVehicleSelected(View view, final CanOrderVehicle vehicle, final int position) {
        // Unlike onItemClick, this path leaves the selection flags as they are.
        showConfirmDialog(view, vehicle, position);
    }

    /**
     * 显示选择车辆确认弹框
     */
    private void showConfirmDialog(View view, final CanOrderVehicle vehicle, final int position) {
        // 选择车辆弹框
        ConfirmDialog2 mConfirmDialog = new ConfirmDialog2(ChangeVehicleActivity.this);
        mConfirmDialog.setListener(new ChangeVehicleDialogListener(ChangeVehicleActivity.this, vehicle, position, mConfirmDialog));
        // The message is an HTML fragment: plate and mileage in one color, surrounding text in
        // another, a line break between them, with "km" after the mileage.
        StringBuilder mProblem = new StringBuilder();
        // 设置详细描述信息
        mProblem.append("<font color='#333333'>"+ "您是否确定选用" + "</font>");
        mProblem.append("<font color='#f3b14f'>" +vehicle.getLicense()+"</font>");
		mProblem.append("<font color='#333333'>"+ "？" + "</font><br/>");
		mProblem.append("<font color='#333333'>剩余里程：</font>");
		mProblem.append("<font color='#f3b14f'>"+
				(vehicle!=null?vehicle.getMileage():"")+"km</font>");		
         mConfirmDialog.show(view, mProblem.toString());
    }
}
