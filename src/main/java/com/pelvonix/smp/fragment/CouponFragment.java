/*
 * Shows the customer's coupons in a list that loads more pages when the footer is pulled. getList
 * sends the stored customer id, session key and page number, reads the "coupons" field of the
 * response body and appends the parsed Coupon beans to a list. The adapter shares that list, so it
 * shows the new rows once notified. CurPage holds the page number for the next request and only
 * advances when a page returns coupons. Becoming visible while logged out redirects to the login
 * screen instead.
 */
package com.pelvonix.smp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.CouponDetailActivity;
import com.pelvonix.smp.activity.LoginActivity;
import com.pelvonix.smp.activity.Main_Activity_V1;
import com.pelvonix.smp.base.BaseAdapter;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.bean.Coupon;
import com.pelvonix.smp.net.CouponApi;
import com.pelvonix.smp.ui.PullToRefreshView;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.StringUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//优惠券
public class CouponFragment extends BaseFragment implements PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener {
    TextView tv_title_gack;
    ListView mListvView;
    PullToRefreshView mPullToRefreshView;
    CouponListAdapter adapter;
    List<Coupon> list;
    /**
     * Next page number to request. Starting from 0, a non-empty first response moves it to
     * max(0,1)+1 = 2, then 2 becomes 3, so requests run 0, 2, 3, and so on.
     */
    int CurPage = 0;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list and page counter are reset on each view creation, and the first page is
        // requested at once.
        View view = inflater.inflate(R.layout.fragment_coupon, null);
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage("正在加载...");
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pull_refresh_view);
        // The header is enabled and the footer listener is registered; no header listener is set
        // here.
        mPullToRefreshView.enableHeader();
        mPullToRefreshView.setFooterListener(this);
        // The adapter holds this same list instance, so the addAll and notifyDataSetChanged calls
        // in getList update the rows.
        list = new ArrayList<Coupon>();
        adapter = new CouponListAdapter(context, list);
        mListvView = (ListView) view.findViewById(R.id.couponpage_listview);
        mListvView.setAdapter(adapter);
        CurPage = 0;
        getList(CurPage);
        return view;
    }

    public void getList(int page) {
        // When offline, both pull indicators are reset so they do not stay in their loading state.
        // A toast is shown and no request is sent.
        if (!NetUtil.isConnected(context)) {
            mPullToRefreshView.resetHeader();
            mPullToRefreshView.showFooterPull();
            ToastUtil.show(R.string.net_not_avaliable);
            return;
        }
        String customerid = SPUtils.getString("customerid", "");
        // The two empty-string arguments are sent as given, and the page number is sent as a
        // string.
        new CouponApi().getcouponbycustomer(customerid, SPUtils.getString("sessionkey", ""), "", "", "" + page, new RequestCallBack() {
            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i(e.getMessage());
                mPullToRefreshView.resetHeader();
                mPullToRefreshView.showFooterPull();
                ToastUtil.show(CouponFragment.this.context.getResources().getString(R.string.service_err));
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                LogUtils.i((String) responseInfo.result);

                // The indicators are reset before parsing, so they are cleared even when the code
                // below returns early or throws.
                mPullToRefreshView.resetHeader();
                mPullToRefreshView.showFooterPull();
                try {
                    // A null result or the literal "0" is treated as nothing new: the user gets a
                    // toast and the list stays unchanged.
                    if (responseInfo.result == null || ((String) responseInfo.result).equals("0")) {
                        ToastUtil.show(CouponFragment.this.context.getResources().getString(R.string.nothing_to_update));
                        return;
                    }
                    LogUtils.i(JsonUtil.getBody((String) responseInfo.result));
                    LogUtils.i(new JSONObject(JsonUtil.getBody((String) responseInfo.result)).optString("coupons"));
                    // optString returns an empty string when "coupons" is absent, and that value
                    // goes to parseToCouponList.
                    String couponList = new JSONObject(JsonUtil.getBody((String) responseInfo.result)).optString("coupons");
                    List<Coupon> couponList_x = Coupon.parseToCouponList(couponList);

                    // An empty page changes nothing and does not advance CurPage, so the next
                    // footer pull asks for the same page again.
                    if (couponList_x == null || couponList_x.size() <= 0) {
                    } else {
                        // Only a request made at page 0 replaces the current contents; later pages
                        // append.
                        if (CurPage == 0) {
                            list.clear();
                        }
                        CurPage = Math.max(CurPage, 1) + 1; // 第0页即第1页，下一页为第2页
                        list.addAll(couponList_x);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }

            }
        });


    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // check can get next page
        String customerid = SPUtils.getString("customerid", "");
        // No request is made while the list is empty or no customer id is stored; the footer is
        // just restored.
        if (list == null || list.size() <= 0 || customerid.equals("")) {
            mPullToRefreshView.showFooterPull();
            return;
        }

        getList(CurPage);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    class CouponListAdapter extends BaseAdapter {

        List<Coupon> list;

        public CouponListAdapter(Context context, List<Coupon> list) {
            super(context, list);
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row gets its views looked up once and kept in a ViewHolder tag; recycled rows
            // reuse them.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_couponpage, null);
                viewHolder = new ViewHolder();
                viewHolder.tv = new TextView[3];
                viewHolder.tv[0] = (TextView) convertView.findViewById(R.id.tv_couponpage_item_number);
                viewHolder.tv[1] = (TextView) convertView.findViewById(R.id.tv_couponpage_item_facevalue);
                viewHolder.tv[2] = (TextView) convertView.findViewById(R.id.tv_couponpage_item_name);
                viewHolder.btn = new Button[1];
                viewHolder.btn[0] = (Button) convertView.findViewById(R.id.use_coupon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The use button is enabled only when the status name equals "有效"; every other status
            // disables it.
            if ("有效".equals(list.get(position).getStatusname())) {
                viewHolder.btn[0].setEnabled(true);
            } else {
                viewHolder.btn[0].setEnabled(false);
            }
            // The listener is set again on each bind because recycled rows are reused for other
            // coupons.
            viewHolder.btn[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CouponFragment.this.startActivity(new Intent(CouponFragment.this.getActivity(), Main_Activity_V1.class));
                }
            });
            viewHolder.tv[0].setText(list.get(position).getCouponno());
            viewHolder.tv[1].setText(list.get(position).getAmount() + "元");
            viewHolder.tv[2].setText(StringUtil.spilt(list.get(position).getName(), 7));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // putExtra with a Coupon compiles only if Coupon is Serializable or
                    // Parcelable, so the detail screen receives it under "data".
                    Intent intent = new Intent(CouponListAdapter.this.context, CouponDetailActivity.class);
                    intent.putExtra("data", list.get(position));
                    CouponListAdapter.this.context.startActivity(intent);
                }
            });
            return convertView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // When the page becomes visible while logged out, LoginActivity is started with request
        // code 0, and the superclass hook is skipped for that call.
        if (isVisibleToUser && !SPUtils.getBoolean("isLogin", false)) {
            if (context != null) {
                ToastUtil.show("您还没登录");
                Intent it = new Intent(context, LoginActivity.class);
                startActivityForResult(it, 0);
            }
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }

    }
}
