/*
 * Shows the stored customer's favorable-power entries as a paged list with pull-down refresh and
 * pull-up loading. getData sends a page number and the fixed page size to
 * LoginApi.getFavorablePowers. Page 1 replaces the list and any later page is appended, after
 * which the adapter is told to redraw. coupons is the same list object the adapter reads. page and
 * totalpage record the last loaded page and the server's page count, which the pull-up handler
 * uses to decide whether to request more. Each handled outcome of getData ends the refresh
 * animation with onRefreshComplete.
 */
package com.pelvonix.smp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.AccountInfoCount;
import com.pelvonix.smp.bean.AccountInfoCouponPower;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

/**
 * 优惠权益
 */
public class AccountInfoCouponPowerActivity extends BaseActivity {

    private PullToRefreshListView mPullToRefreshListView;
    private RelativeLayout goback;
    private AccountInfoCount coupon;
    private List<AccountInfoCouponPower.FavorablePowers> coupons;
    private List<AccountInfoCouponPower.FavorablePowers> favorablePowers;
    private MyCouponPowerAdapter adapter;
    /**
     * Page count from the last successful response, kept as the server's string; it is null until
     * one arrives.
     */
    private String totalpage;
    /**
     * Last page that loaded successfully. It starts at 1 and is changed only when a response with
     * header code "1000" arrives.
     */
    private int page = 1;
    private ProgressDialog progressDialog;
    /**
     * Page size sent to the server as a string; it is not used for any local counting.
     */
    private String pagesize = "15";
    private String customerid;

    //请求服务器数据的方法
    public void getData(final int action, String pagesize) {
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
            // 放到消息队列里，首次加载时在onResume的setRefreshing之后才完成刷新
            mPullToRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    mPullToRefreshListView.onRefreshComplete();
                }
            });
        } else {
            LoginApi api = new LoginApi();
            api.getFavorablePowers(customerid, action + "", pagesize, new RequestCallBack() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.show("服务器请求失败,请稍后在试!");
                    mPullToRefreshListView.onRefreshComplete();
                }
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    try {
                        // The header code is read from the response header. Only "1000" is treated
                        // as a usable page; any other code or a JSONException shows "加载失败" and
                        // leaves the list and page unchanged.
                        String headerCode = JsonUtil.getHeaderCode(JsonUtil.getHeader((String) responseInfo.result));
                        if ("1000".equals(headerCode)) {
                            AccountInfoCouponPower accountInfoCouponPower = (AccountInfoCouponPower) JsonUtil.fromString(AccountInfoCouponPower.class, JsonUtil.getBody((String) responseInfo.result));
                            totalpage = accountInfoCouponPower.getTotalpage();
                            // page is updated before the items are merged, so a later pull-up
                            // requests the page after this one.
                            page = action;
                            List<AccountInfoCouponPower.FavorablePowers> favorablePowers
                                    = accountInfoCouponPower.getFavorablepowers();
                            if (action == 1) {
                                // Clearing only for page 1 stops a refreshed first page from
                                // sitting beside the old items. For example, a pull-down after
                                // pages 1 and 2 have loaded leaves just the new page 1.
                                coupons.clear();//容器清空
                            }
                            coupons.addAll(favorablePowers);//返回的数据放入对应容器中
                            // The adapter holds the same list object as coupons, so this call is
                            // enough for the ListView to show the cleared or appended items.
                            adapter.notifyDataSetChanged();//重新渲染ui
                            mPullToRefreshListView.onRefreshComplete(); // 刷新完成
                        } else {
                            ToastUtil.show("加载失败");
                            mPullToRefreshListView.onRefreshComplete(); // 刷新完成
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show("加载失败");
                        mPullToRefreshListView.onRefreshComplete(); // 刷新完成
                    }
                }
            });
        }
    }


    /**
     * 初始化子视图  返回键，ListView,加载提示语
     */
    @Override
    public void initView() {
        // Read once here, so every request this screen makes uses the id stored when it was
        // opened.
        customerid = SPUtils.getString("customerid", "");//获取用户的id
        // When the user is not logged in, the activity finishes and none of the views, the list or
        // the adapter are set up.
        if (!SPUtils.getBoolean("isLogin", false)) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        }else {
            goback = (RelativeLayout) this.findViewById(R.id.rl_changesuperpassword_goback);
            goback.setOnClickListener(this);
            //创建对应数据类型的集合
            coupons = new ArrayList<>();
            mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_view);
            // 实现上拉加载和下拉刷新两种操作
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

            View emptyView = LayoutInflater.from(AccountInfoCouponPowerActivity.this).inflate(R.layout.empty_vehiclen, null);
            // The list shows this view while coupons has no items.
            mPullToRefreshListView.setEmptyView(emptyView);//空布局提示语
            //创建适配器  绑定数据
            adapter = new MyCouponPowerAdapter(this, coupons);
            //设置适配器
            mPullToRefreshListView.setAdapter(adapter);
            //对listview监听
            mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    // The current date and time, abbreviated, become the last-updated label of the
                    // pull-down header.
                    String label = DateUtils.formatDateTime(
                            getApplication(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    // 显示最后更新的时间
                    refreshView.getLoadingLayoutProxy()
                            .setLastUpdatedLabel(label);
                    // Pull-down reloads page 1; the old items are replaced once it arrives.
                    getData(1, pagesize);//重新发送网络请求
                }
                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    String label = DateUtils.formatDateTime(
                            getApplication(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    // The next page is page + 1; page itself advances only when that page
                    // arrives. With totalpage "3" and page at 3, the next page is 4, which is
                    // greater than 3, so no request is made and the last-page toast is shown.
                    // A total of 0 means there is nothing to load.
                    if (totalpage == null) {
                        mPullToRefreshListView.onRefreshComplete();
                        return;
                    }
                    // parseInt needs totalpage to be a decimal integer string.
                    int totalPage = Integer.parseInt(totalpage);
                    if (totalPage == 0 || page + 1 > totalPage) {
                        ToastUtil.show("已经是最后一页！");
                        mPullToRefreshListView.onRefreshComplete();

                    } else {//当前页码<=总页码
                        getData(page + 1, pagesize);
                    }

                }
            });
            // The first load asks for page 1, since page still holds its starting value.
            getData(page, pagesize);
        }
    }

    /**
     * 所有的点击事件都在这里
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_changesuperpassword_goback:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * oncreate相当于view的加载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountpower);
        initView();
    }

    /**
     * onResume()相当于view的显示，
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen is shown, after initView has already started the first
        // request.
        mPullToRefreshListView.setRefreshing();
    }

    //给页面绑定数据
    class MyCouponPowerAdapter extends BaseAdapter {
        /**
         * Same list object as the activity's coupons; the adapter only reads it.
         */
        private List<AccountInfoCouponPower.FavorablePowers> coupon;
        private Context context;
        public MyCouponPowerAdapter(Context context, List<AccountInfoCouponPower.FavorablePowers> items) {
            super();
            this.context = context;
            this.coupon = items;
        }

        @Override
        public int getCount() {
            return coupon.size();
        }

        @Override
        public Object getItem(int position) {
            return coupon.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so it does not stay with an item across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so the view lookups below
            // run only when a new row is inflated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(AccountInfoCouponPowerActivity.this, R.layout.item_accountpower, null);
                holder = new ViewHolder();
                holder.tv_accountpower_left= (TextView) convertView.findViewById(R.id.tv_accountpower_left);
                holder.tv_accountpower_right= (TextView) convertView.findViewById(R.id.tv_accountpower_right);
                convertView.setTag(holder);
            }

            //填充当前条目的数据
            holder.tv_accountpower_left.setText(coupon.get(position).getTitle());
            holder.tv_accountpower_right.setText(coupon.get(position).getFavor());
            return convertView;
        }
    }

    //分装控件对应的holder
    class ViewHolder {
        /**
         * Filled by getView, with the title on the left and the favor text on the right.
         */
        public TextView tv_accountpower_left;
        public TextView tv_accountpower_right;
    }
}
