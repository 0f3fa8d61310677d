/*
 * Lists the customer's orders in a pull-to-refresh list and reloads them when order changes are
 * broadcast. onCreateView registers the receiver, wires the presenter, refresh and item-click
 * listeners with this fragment, and loads page 1. OrderAdapter draws each row from orders by
 * position and picks the times, price and colors by status. onDestroy unregisters the same
 * receiver.
 */
package com.pelvonix.smp.fragment;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvonix.smp.R;
import com.pelvonix.smp.broadcastreceiver.UserInfoChangeBroadcastReceiver;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.handler.UserOrderchangeIntentFilter;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

public class OrderList_fragment extends Fragment {

    private final String TAG = "OrderList_fragment";

    Activity activity;
    RelativeLayout noDataLayout;
    PullToRefreshListView listView;
    /**
     * The adapter reads orders on every bind, so any change to the list needs a data-set change
     * notification before it shows.
     */
    OrderAdapter adapter = new OrderAdapter();
    List<MyOrderBody.Orders> orders = new ArrayList<>();
    MyOrderPresenter presenter = new MyOrderPresenter();
    /**
     * Page number sent to the presenter; the first load asks for page 1.
     */
    int page = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderlist_fragment, null);
        activity = getActivity();

        userInfoReceiver.setCallback(new OrderListRefreshReceiver(this));
        // This registration is paired with unregisterReceiver in onDestroy on the same receiver
        // instance.
        getContext().registerReceiver(userInfoReceiver, new UserOrderchangeIntentFilter());

        noDataLayout = (RelativeLayout) view.findViewById(R.id.nodata_bg);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // BOTH enables both pull-down and pull-up gestures on the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        presenter.setListener(new OrderListLoadListener(this));

        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        presenter.loadOrders(page);
        return view;
    }


    public class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orders.size();
        }

        /**
         * getItem returns null and getItemId returns 0 for every row, so row data is reachable
         * only through orders by position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Row views are recycled. A new row inflates the layout and stores its ViewHolder as
            // the tag, and a reused row gets its holder back from that tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.orderlist_item, null);
                convertView.setTag(viewHolder);
                viewHolder.startTimeText = (TextView) convertView.findViewById(R.id.tv_start_time);
                viewHolder.endTimeText = (TextView) convertView.findViewById(R.id.tv_end_time);
                viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_order_status);
                // Saves the layout's original status colors once per row view, so a recycled row
                // can be reset after another status recolored it.
                viewHolder.statusDefaultColors = viewHolder.statusText.getTextColors();
                viewHolder.totalPriceText = (TextView) convertView.findViewById(R.id.tv_total_price);
                viewHolder.startStationText = (TextView) convertView.findViewById(R.id.tv_start_station_name);
                viewHolder.endStationText = (TextView) convertView.findViewById(R.id.tv_end_station);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String getTimeStr, returnTimeStr;

            // The local variable shadows the field, hence the qualified
            // OrderList_fragment.this.orders.
            MyOrderBody.Orders orders = OrderList_fragment.this.orders.get(position);
            // Serializes the whole order to JSON and logs it on every bind.
            Log.e(TAG, "orders is " + new Gson().toJson(orders));
            getTimeStr = orders.getGettime();
            returnTimeStr = orders.getRettime();
            viewHolder.statusText.setText(orders.getOrderstatusname());
            viewHolder.startStationText.setText(orders.getGetstationname());
            viewHolder.endStationText.setText(orders.getRetstationname());

            // Times by status: 1010, 1091 and other statuses use the scheduled times, 1030 uses
            // the real pickup with the scheduled return, and 1050, 1070 and 1090 use both real
            // times. Statuses 1010 to 1050 show the total amount and the rest show the paid
            // amount.
            switch (orders.getOrderstatus()) {
                case 1010: // 待取车
                    viewHolder.totalPriceText.setTextColor(getResources().getColor(R.color.mycouponabout));
                    // Only 1010 and the default case restore the saved status colors; the other
                    // cases set an explicit color.
                    viewHolder.statusText.setTextColor(viewHolder.statusDefaultColors);
                    viewHolder.totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orders.getTotalamount()));
                    getTimeStr = orders.getGettime();
                    returnTimeStr = orders.getRettime();
                    break;

                case 1030: // 用车中
                    viewHolder.totalPriceText.setTextColor(getResources().getColor(R.color.mycouponabout));
                    viewHolder.totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orders.getTotalamount()));
                    viewHolder.statusText.setTextColor(getResources().getColor(R.color.appthem));
                    getTimeStr = orders.getRealgettime();
                    returnTimeStr = orders.getRettime();
                    break;

                case 1050: // 已还车
                    viewHolder.totalPriceText.setTextColor(getResources().getColor(R.color.mycouponabout));
                    viewHolder.totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orders.getTotalamount()));
                    viewHolder.statusText.setTextColor(getResources().getColor(R.color.textcolor_order_status_blue));
                    getTimeStr = orders.getRealgettime();
                    returnTimeStr = orders.getRealrettime();
                    break;

                case 1070: // 已完成
                    getTimeStr = orders.getRealgettime();
                    returnTimeStr = orders.getRealrettime();
                    viewHolder.totalPriceText.setTextColor(getResources().getColor(R.color.apptextnormolcolor));
                    viewHolder.totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orders.getPayedamount()));
                    viewHolder.statusText.setTextColor(getResources().getColor(R.color.textcolor_info));
                    break;
                case 1090: // 已完成
                    getTimeStr = orders.getRealgettime();
                    returnTimeStr = orders.getRealrettime();
                    viewHolder.totalPriceText.setTextColor(getResources().getColor(R.color.apptextnormolcolor));
                    viewHolder.totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orders.getPayedamount()));
                    viewHolder.statusText.setTextColor(getResources().getColor(R.color.textcolor_info));
                    break;
                case 1091: // 已取消
                    getTimeStr = orders.getGettime();
                    returnTimeStr = orders.getRettime();
                    viewHolder.totalPriceText.setTextColor(getResources().getColor(R.color.apptextnormolcolor));
                    viewHolder.totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orders.getPayedamount()));
                    viewHolder.statusText.setTextColor(getResources().getColor(R.color.textcolor_info));

                    break;

                default:
                    viewHolder.totalPriceText.setTextColor(getResources().getColor(R.color.apptextnormolcolor));
                    viewHolder.statusText.setTextColor(viewHolder.statusDefaultColors);
                    viewHolder.totalPriceText.setText("¥" + NumberFormatUtil.formatDecimal(orders.getPayedamount()));
                    getTimeStr = orders.getGettime();
                    returnTimeStr = orders.getRettime();
                    break;
            }
            // Reformatting drops the seconds, so HH:mm:ss becomes HH:mm. On a ParseException both
            // fields fall back to the raw scheduled times rather than the status-chosen ones, and
            // finally writes whichever pair is left.
            try {
                Date dateStart = DateUtil2.parseDate(getTimeStr, "yyyy-MM-dd HH:mm:ss");
                Date dateEnd = DateUtil2.parseDate(returnTimeStr, "yyyy-MM-dd HH:mm:ss");
                getTimeStr = DateUtil2.formatDate(dateStart, "yyyy-MM-dd HH:mm");
                returnTimeStr = DateUtil2.formatDate(dateEnd, "yyyy-MM-dd HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
                getTimeStr = orders.getGettime();
                returnTimeStr = orders.getRettime();
            } finally {
                viewHolder.startTimeText.setText(getTimeStr);
                viewHolder.endTimeText.setText(returnTimeStr);
            }
            return convertView;
        }
    }


    /**
     * Created with the fragment, so onCreateView can attach its callback before registering it and
     * onDestroy can unregister this same instance.
     */
    UserInfoChangeBroadcastReceiver userInfoReceiver = new UserInfoChangeBroadcastReceiver();

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(userInfoReceiver);
    }

    /**
     * Per-row cache of child views kept in the row's tag, so findViewById runs only when a row is
     * inflated.
     */
    public class ViewHolder {
        public TextView infoText;
        public TextView startTimeText;
        public TextView endTimeText;
        public TextView statusText;
        public ColorStateList statusDefaultColors;
        public TextView totalPriceText;
        public TextView startStationText;
        public TextView endStationText;
    }
}
