/*
 * Shows a paged, pull-to-refresh list of coupons and hands the tapped coupon back to the calling
 * Activity. Each constructor registers this object as the list's item-click and refresh listener.
 * Pulling down calls getList(true) and pulling up calls getList(false); each call fetches one page
 * through CouponServiceImp and appends it to listCoupon, which MyCouponAdapter draws. getAdapter
 * must have been called before a page arrives, because the page callback notifies adapter
 * directly. When built from a SelectedCouponFragment, the fragment is told whether to show its
 * empty state.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Coupon;
import com.pelvonix.smp.fragment.SelectedCouponFragment;
import com.pelvonix.smp.service.imp.CouponServiceImp;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

/**
 * 优惠券选择列表
 */
public class SelectedCouponService extends BaseService implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView list;// 下拉刷新控件
    private Activity mContext; // Activity
    private List<Coupon> listCoupon; // 存放所有优惠券
    private MyCouponAdapter adapter; // 列表适配器
    /**
     * The page to request next: refresh resets it to 1 and each arriving page increments it, so
     * the next pull-up asks for the following page.
     */
    private int curPage = 1; // 当前页号
    private String rentalType; // 租赁类型
    /**
     * Stays empty with the Activity constructor; the fragment constructors set it, and it is sent
     * as the status argument of every request.
     */
    private String coupontstatus = ""; //优惠券状态
    /**
     * 从哪里跳转来的，是 view 还是  selected
     */
    private String mFrom;
    /**
     * 这个类的上下文是 fragment
     */
    SelectedCouponFragment selectedCouponFragment;

    public SelectedCouponService(Activity mContext, PullToRefreshListView list, String rentalType) {
        listCoupon = new ArrayList<Coupon>();
        this.mContext = mContext;
        this.list = list;
        this.list.setOnItemClickListener(this);
        this.list.setOnRefreshListener(this);
        this.rentalType = rentalType;
    }

    public SelectedCouponService(SelectedCouponFragment mContext, PullToRefreshListView list, String rentalType, String coupontstatus) {
        listCoupon = new ArrayList<>();
        this.mContext = mContext.getActivity();
        this.selectedCouponFragment = mContext;
        this.list = list;
        this.list.setOnItemClickListener(this);
        this.list.setOnRefreshListener(this);
        this.rentalType = rentalType;
        this.coupontstatus = coupontstatus;
    }

    public SelectedCouponService(SelectedCouponFragment mContext, PullToRefreshListView list, String rentalType, String coupontstatus, String from) {
        listCoupon = new ArrayList<>();
        this.mContext = mContext.getActivity();
        this.selectedCouponFragment = mContext;
        this.list = list;
        this.list.setOnItemClickListener(this);
        this.list.setOnRefreshListener(this);
        this.rentalType = rentalType;
        this.mFrom = from;
        this.coupontstatus = coupontstatus;
    }

    /**
     * 获取优惠券列表==网络请求
     *
     * @param refresh 是否刷新
     */
    public void getList(boolean refresh) {
        // 判断是否连接网络
        if (!NetUtil.isConnected(mContext)) {
            ToastUtil.show(R.string.net_not_avaliable);
            // Ends the refresh animation even when there is no network, so the list does not stay
            // in its loading state.
            list.onRefreshComplete();
            return;
        }
        SPUtils.getString("customerid", ""); // 获取用户识别码
        if (refresh) {
            curPage = 1;
        }
        CouponServiceImp serviceImp = new CouponServiceImp();
        serviceImp.setmCouponServiceCallBack(new CouponServiceCallBack() {
            @Override
            public void getCouponList(List<Coupon> list) {
                super.getCouponList(list);
                // Page 1 replaces the whole list and later pages append to it. Example: a refresh
                // sets curPage to 1, the page arrives, the list is cleared and filled, and curPage
                // becomes 2, so a pull-up then requests page 2.
                if (curPage == 1) {
                    listCoupon.clear();
                }
                // An empty later page only shows a toast, and curPage still advances, so each
                // further pull-up asks for a higher page number.
                if (list.size() == 0 && curPage != 1) {
                    Log.d("list", "getCouponList() returned: ");
                    ToastUtil.show("无更多数据");

                }
                listCoupon.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty state is shown only when the first page leaves the adapter with no
                // rows; any other result hides it.
                if (selectedCouponFragment != null && curPage == 1 && adapter.getCount() == 0) {
                    selectedCouponFragment.showNoCoupon(true);
                } else if (selectedCouponFragment != null) {
                    selectedCouponFragment.showNoCoupon(false);
                }
                curPage++;
                SelectedCouponService.this.list.onRefreshComplete();
            }
        });
        serviceImp.getCoupon(rentalType, coupontstatus, curPage + "");
    }

    public MyCouponAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyCouponAdapter();
        }
        return adapter;
    }

    // 返回上一级，选择的是哪一个优惠券
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions reported by the list are one ahead of listCoupon indexes here: position 1 maps
        // to listCoupon.get(0).
        Coupon coupon = listCoupon.get(position - 1);
        LogUtils.i("点击的是" + coupon.getCouponid());
        Intent data = new Intent();
        data.putExtra("COUPON_ID", coupon.getCouponid());
        data.putExtra("COUPON_PRICE", coupon.getAmount());
        // The caller reads back result code 1 with the COUPON_ID and COUPON_PRICE extras.
        mContext.setResult(1, data);
        // 从 view 进入时不关闭界面
        if (mFrom == null || !mFrom.equals("view")) {
            mContext.finish();
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getList(false);
    }

    public class MyCouponAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listCoupon.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyCouponHodler hodler;
            // Row views are inflated and their four TextViews looked up only for a new row;
            // recycled rows take the same holder back from the view's tag.
            if (convertView == null) {
                hodler = new MyCouponHodler();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycoupon_v2, null);
                hodler.coupon_money = (TextView) convertView.findViewById(R.id.tv_coupon_price);
                hodler.coupon_enddate = (TextView) convertView.findViewById(R.id.tv_coupon_availabilitytime);
                hodler.tv_conpon_type = (TextView) convertView.findViewById(R.id.tv_conpon_type);
                hodler.tv_coupon_describes = (TextView) convertView.findViewById(R.id.coupon_title);

                convertView.setTag(hodler);
            } else {
                hodler = (MyCouponHodler) convertView.getTag();
            }
            hodler.coupon_money.setText("¥" + listCoupon.get(position).getAmount());
            // Shows the first ten characters of the effect time and of the expire time, joined by
            // a slash; each string needs at least ten characters or substring throws.
            hodler.coupon_enddate.setText("有效时间 :" + listCoupon.get(position).getEffecttime().substring(0, 10) + "/" + listCoupon.get(position).getExpiretime().substring(0, 10));
            hodler.tv_coupon_describes.setText("仅限" + listCoupon.get(position).getCityname() + "地区使用");

            hodler.tv_conpon_type.setText(listCoupon.get(position).getName());

            LogUtils.i(listCoupon.get(position).toString());
            return convertView;
        }
    }

    /**
     * getView assigns only four of these fields; coupon_id and offtiome are never set there.
     */
    public class MyCouponHodler {
        public TextView coupon_money;
        public TextView coupon_id;
        public TextView tv_coupon_describes;
        public TextView coupon_enddate;
        public TextView offtiome;
        public TextView tv_conpon_type;
    }
}
