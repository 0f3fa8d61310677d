/*
 * Lists vehicle types for selection. onCreate builds the list and its adapter, then asks
 * CommonService for all types with this activity as the callback; onGetAllVehicleType stores the
 * returned list and tells the adapter to redraw. The adapter reads the activity's allVehicle field
 * directly, so it shows nothing until that callback arrives. Each row keeps its child views in a
 * Holder stored as the view's tag.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.Vehicle;
import com.pelvonix.smp.service.CommonService;

import java.util.List;

import taldabex.widget.refreshable.PullToRefreshListView;

public class SettingVehicleType extends BaseActivity implements CommonService.CommonCallBack {
    private PullToRefreshListView listView;
    private MylistViewAdapter mylistViewAdapter;
    private List<Vehicle> myVehicle;
    private List<Vehicle> allVehicle;
    private int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingvehicletype_activity);
        // initView runs before initData so the adapter exists when the vehicle-type callback calls
        // notifyDataSetChanged.
        initView();
        initData();
    }

    @Override
    public void initView() {
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_save_vehicletype).setOnClickListener(this);
        listView      = (PullToRefreshListView) findViewById(R.id.listView);
        mylistViewAdapter = new MylistViewAdapter(this);
        listView.setAdapter(mylistViewAdapter);
    }
    private void initData() {
        CommonService commonService = new CommonService();
        commonService.getVehicletype(this);
    }

    @Override
    public void onGetAllVehicleType(List<Vehicle> vehicles) {
        // Kept by reference rather than handed to the adapter; the adapter sees it through this
        // outer field.
        allVehicle = vehicles;
        mylistViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                this.finish();
                break;

        }
    }

    public class MylistViewAdapter extends BaseAdapter {
        private Context mContext;

        public MylistViewAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Zero while allVehicle is still null, so the list can render before the types arrive.
            return allVehicle != null ? allVehicle.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {

            // A row is inflated only when no recycled view is offered; a recycled view already
            // carries its Holder in the tag.
            if (v == null) {
                v = LayoutInflater.from(mContext).inflate(R.layout.settingvehicletype_list_item, null);
                Holder holder = new Holder();
                holder.vechicle_type = ((TextView) v.findViewById(R.id.vechicle_type));
                holder.tv_person = ((TextView) v.findViewById(R.id.tv_person));
                holder.tv_maxsudu = (TextView) v.findViewById(R.id.tv_maxsudu);
                holder.tv_price = (TextView) v.findViewById(R.id.tv_price);
                holder.im_vechicle_image = (ImageView) v.findViewById(R.id.im_vechicle_image);
                holder.cb_is_check = (CheckBox) v.findViewById(R.id.cb_is_check);
                v.setTag(holder);
            } else {

                Holder holder = (Holder) v.getTag();

            }
            // Read from the tag in both cases, so inflated and recycled rows share the binding
            // code below.
            Holder holder = (Holder) v.getTag();
            // Only the type name and seat count are written per row; the other Holder views are
            // not touched here.
            holder.vechicle_type.setText(allVehicle.get(position).getVehicletypename());
            holder.tv_person.setText(allVehicle.get(position).getSeats());
            return v;
        }
    }

    /**
     * Caches one row's child views so getView need not repeat findViewById on recycled rows.
     */
    public class Holder {
        public TextView vechicle_type;
        public TextView tv_person;
        public TextView tv_maxsudu;
        public TextView tv_price;
        public ImageView im_vechicle_image;
        public CheckBox cb_is_check;

    }
}
