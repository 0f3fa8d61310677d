/*
 * Shows the customer's traffic violation records in a pull-to-refresh list, one server page at a
 * time. getvehicleinfringe fetches a page through LoginApi. On header code "1000" it stores the
 * total page count, replaces the rows for page 1 or appends them for later pages, and notifies the
 * adapter. When offline, on failure or on any other code, rollbackPage undoes a pull-up's page
 * increment. The activity and its adapter hold the same list object, so edits made in place show
 * after notifyDataSetChanged. Pull-down restarts at page 1, pull-up moves forward until totalpage,
 * and tapping a row opens the details screen with that record.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.Vehicleinfringe;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

//违章记录
public class AccountInfoVehicleinfringeActivity extends BaseActivity {
    private TextView title_gack;
    private PullToRefreshListView mPullToRefreshListView;
    private MyVehicleinfringeAdapter adapter;
    private List<Vehicleinfringe.Infringes> infringes;
    private String customerid;
    /**
     * Page most recently asked for, starting at 1. Pull gestures move it, and rollbackPage moves
     * it back.
     */
    private int page = 1;
    /**
     * Sent to the server as is, so it stays a string.
     */
    private String pagesize = "15";
    /**
     * Page count from the last successful response. It stays null until one arrives, which pull-up
     * treats as zero pages.
     */
    private String totalpage;
    private ListView listView;


    /**
     * The page parameter is final so the callbacks can use it. It is compared with the page field
     * only inside rollbackPage.
     */
    public void getvehicleinfringe(final int page, String pagesize){
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
            rollbackPage(page);
        } else {
            new LoginApi().getVehicleinfringe(customerid, page + "", pagesize, new RequestCallBack() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.show("服务器请求失败,请稍后在试!");
                    rollbackPage(page);
                    mPullToRefreshListView.onRefreshComplete();
                }

                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    String result = (String) responseInfo.result;
                    // Only header code "1000" counts as success; any other code is treated like a
                    // failure.
                    if ("1000".equals(JsonUtil.getHeaderErrorCode(result))) {
                        Vehicleinfringe bean = JsonUtil.fromString(Vehicleinfringe.class, JsonUtil.getBody(result));
                        totalpage = bean.getTotalpage();
                        // This local shadows the field, so the lines below name the outer instance
                        // to reach the shared list.
                        List<Vehicleinfringe.Infringes> infringes = bean.getInfringes();
                        // Page 1 replaces the rows, while later pages append. With 15 rows shown,
                        // a page-2 reply of 15 rows gives 30.
                        if (page == 1) {
                            AccountInfoVehicleinfringeActivity.this.infringes.clear();
                        }
                        AccountInfoVehicleinfringeActivity.this.infringes.addAll(infringes);
                        adapter.notifyDataSetChanged();
                        mPullToRefreshListView.onRefreshComplete();
                    } else {
                        rollbackPage(page);
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Steps back only if the failed page is above 1 and is still the current one. Pull-up to page
     * 3 failing sets page to 2, so the next pull-up asks for 3 again. A failed page 1 leaves page
     * at 1. If a pull-down has already reset page, the failed later page no longer matches and
     * page is left alone.
     */
    private void rollbackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page--;
        }
    }

    @Override
    public void initView() {
        customerid = SPUtils.getString("customerid", "");
        title_gack = (TextView) findViewById(R.id.tv_title_gack);
        title_gack.setOnClickListener(this);
        // The list, adapter and row list are created only in the else branch. A user who is not
        // logged in leaves them null.
        if (!SPUtils.getBoolean("isLogin", false)) {
            startActivity(LoginActivity.getIntent(this,""));
            finish();
        } else {
            //违章记录列表
            mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_view);
            // BOTH enables both gestures: pull-down to reload and pull-up for the next page.
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            View view = LayoutInflater.from(this).inflate(R.layout.empty_vehiclen, null);
            // Shown in place of the list whenever the adapter reports no rows.
            mPullToRefreshListView.setEmptyView(view);
            infringes = new ArrayList<>();
            // The adapter keeps this very list, so every clear and addAll on the field reaches it.
            adapter = new MyVehicleinfringeAdapter(this, infringes);
            mPullToRefreshListView.setAdapter(adapter);
            mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    String label = DateUtils.formatDateTime(AccountInfoVehicleinfringeActivity.this.getApplication(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // Resets paging, and the rows are emptied before the fetch, so the list stays
                    // empty until page 1 arrives.
                    page = 1;
                    infringes.clear();
                    getvehicleinfringe(page, pagesize);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    DateUtils.formatDateTime(AccountInfoVehicleinfringeActivity.this.getApplication(),
                            System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    // The page is advanced before the check. With totalpage "3", a pull from page
                    // 2 asks for 3, and the next pull makes 4 > 3, which shows the last-page
                    // toast.
                    page++;
                    // no page count yet when no list has been loaded
                    int num = totalpage == null ? 0 : Integer.parseInt(totalpage);
                    if (num == 0 || page > num) {
                        ToastUtil.show("已经是最后一页！");
                        mPullToRefreshListView.onRefreshComplete();
                    } else {
                        getvehicleinfringe(page, pagesize);
                    }
                }
            });
            // First load, using the page field, which is still 1 here.
            getvehicleinfringe(page,pagesize);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_gack:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicleinfringe);
        initView();
    }

    /**
     * Runs after onCreate and on every return to the front. It shows the refresh indicator,
     * empties the rows and asks for page 1 again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPullToRefreshListView.setRefreshing();
        infringes.clear();
        getvehicleinfringe(1, pagesize);
        adapter.notifyDataSetChanged();
    }

    /**
     * Caches the row's views and the envelope's drawable from the layout, so a recycled row can
     * get that original image back.
     */
    class ViewHolder {
        public ImageView vechicleinfringe_envelop;
        public TextView vechicleinfringe_title;
        public TextView vechicleinfringe_time;
        public TextView vechicleinfringe_operation;
        public LinearLayout ll_item;
        public Drawable vechicleinfringe_default;
    }

    class MyVehicleinfringeAdapter extends BaseAdapter{
        private Context context;
        List<Vehicleinfringe.Infringes> infringes;

        public MyVehicleinfringeAdapter(Context context, List<Vehicleinfringe.Infringes> infringes) {
            this.context = context;
            this.infringes = infringes;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return infringes == null ? 0 : infringes.size();
        }

        @Override
        public Object getItem(int position) {
            return infringes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated only when there is no recycled view. Otherwise the holder saved in
            // the view's tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_vehicleinfringe, null);
                holder = new ViewHolder();
                holder.vechicleinfringe_envelop = (ImageView) convertView.findViewById(R.id.im_vechicleinfringe_envelop);
                // Saved before any setImage call, while the image is still the one from the
                // layout.
                holder.vechicleinfringe_default = holder.vechicleinfringe_envelop.getDrawable();
                holder.vechicleinfringe_title= (TextView) convertView.findViewById(R.id.tv_vechicleinfringe_title);
                holder.vechicleinfringe_time = (TextView) convertView.findViewById(R.id.tv_vechicleinfringe_time);
                holder.vechicleinfringe_operation= (TextView) convertView.findViewById(R.id.tv_vechicleinfringe_operation);
                holder.ll_item= (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.vechicleinfringe_title.setText(infringes.get(position).getInfringereason());
            holder.vechicleinfringe_time.setText(infringes.get(position).getInfringedate());
            String operation= infringes.get(position).getOperateflag();
            // Flag "0" shows the undisposed icon and any other value except "1" shows the disposed
            // one. "1" restores the icon from the row's layout.
            if (!("1".equals(operation))){
                holder.vechicleinfringe_envelop.setImageResource(R.drawable.vechicleinfringe_envelope_disposed);
            } else {
                holder.vechicleinfringe_envelop.setImageDrawable(holder.vechicleinfringe_default);
            }
            if ("0".equals(operation)){
                holder.vechicleinfringe_envelop.setImageResource(R.drawable.vechicleinfringe_envelope_undisposed);
            }
            // A new listener is set on each bind, using this position, so a recycled row opens the
            // record it now shows.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(AccountInfoVehicleinfringeDetailsActivity.getIntent(AccountInfoVehicleinfringeActivity.this,MyVehicleinfringeAdapter.this.infringes.get(position)));
                }
            });
            return convertView;
        }
    }
}
