/*
 * Shows the user's transaction records page by page in a pull-to-refresh list. onCreate sets the
 * layout, injects the annotated views and calls initView, which creates the journal list that the
 * adapter reads directly and registers handlers for both pull directions. onResume, pull-down and
 * pull-up all go through getDealDetailsDate: onResume and pull-down ask for page 1, and pull-up
 * asks for the page after the last one loaded unless totalpage rules it out. A 1000 response
 * updates page and totalpage, replaces the list on page 1 or appends otherwise, and refreshes the
 * adapter.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.DealDetailsBody;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

/**
 * @description 交易明细
 */
public class AccountInfoDealDetails extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.iv_title_home)
	ImageView iv_title_home;
	@ViewInject(R.id.tv_title_gack)
	TextView tv_title_gack;
	@ViewInject(R.id.tv_title_conter)
	TextView tv_title_conter;
	@ViewInject(R.id.tv_deal_item_number)
	TextView tv_deal_item_number;
	@ViewInject(R.id.tv_deal_item_type)
	TextView tv_deal_item_type;
	@ViewInject(R.id.tv_deal_item_time)
	TextView tv_deal_item_time;

	private PullToRefreshListView mPullToRefreshListView;

	private List<DealDetailsBody.Journal> journal;

	private MyDealDetailsAdapter adapter;

	/**
	 * listview 当前页
	 */
	private int page = 1;
	/**
	 * Starts at 15, but onResume sets it to 10 for a logged-in user before loading, and later
	 * pulls reuse whatever it holds.
	 */
	private String pagesize = "15";
	/**
	 * Kept as the server's string and parsed with Integer.parseInt on each pull-up, so it must
	 * hold a decimal integer; it is "0" until the first successful load.
	 */
	private String totalpage = "0";

	private String customerid;

	/**
	 * Builds an explicit intent that other screens can pass to startActivity to open this one.
	 */
	public static Intent getIntent(Context ct) {
		return new Intent(ct, AccountInfoDealDetails.class);
	}

	/**
	 * The page parameter shadows the field; the field only takes the requested page once a 1000
	 * response arrives.
	 */
	public void getDealDetailsDate(final int page, String pageSize) {
		customerid = SPUtils.getString("customerid", "");

		if (!NetUtil.isConnected(getApplication())) {
			ToastUtil.show(getResources()
					.getString(R.string.net_not_avaliable));
			// Ends the refresh animation so the list is not left spinning when no request is sent.
			mPullToRefreshListView.onRefreshComplete();
		} else {

			new LoginApi().transDetail(customerid, page, pageSize, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					mPullToRefreshListView.onRefreshComplete();
					ToastUtil.show("服务器请求失败,请稍后在试!");
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {

					// Any code other than 1000 leaves the list, page and totalpage untouched; only
					// the refresh animation is stopped below.
					String errorCode = JsonUtil.getHeaderErrorCode(responseInfo.result);
					LogUtils.i(responseInfo.result);
					if ("1000".equals(errorCode)) {
						String json = JsonUtil.getBody(responseInfo.result);
						DealDetailsBody detailsBody = JsonUtil.fromString(DealDetailsBody.class, json);
						// 获得总页数
						totalpage = detailsBody.getTotalpage();
						// 注意 解析接口返回的数据是Journal集合

						List<DealDetailsBody.Journal> addJournal = detailsBody.getJournal();
						AccountInfoDealDetails.this.page = page;
						// Page 1 replaces the list and later pages append, so loading pages 1 and
						// 2 with ten rows each leaves twenty rows.
						if (page==1) {
							journal.clear();
						}
						journal.addAll(addJournal);
						adapter.notifyDataSetChanged();
						mPullToRefreshListView.onRefreshComplete();

					} 
					// Runs for every response that reaches this point, including codes other than
					// 1000.
					mPullToRefreshListView.onRefreshComplete();
				
				}
			});

		}

	}

	@Override
	public void initView() {
		tv_title_gack.setOnClickListener(this);
		iv_title_home.setOnClickListener(this);
		// The adapter keeps this same list object, so clear and addAll on it become visible after
		// notifyDataSetChanged.
		journal = new ArrayList<DealDetailsBody.Journal>();
		tv_title_conter.setText("交易明细");
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_view);
		// BOTH lets the user pull down to reload and pull up to load the next page.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.empty_vehiclen, null);
		// Shown instead of the list while the adapter reports zero rows.
		mPullToRefreshListView.setEmptyView(emptyView);
		adapter = new MyDealDetailsAdapter(this, journal);
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				String label = DateUtils.formatDateTime(getApplication(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
		
				// The list is replaced when page 1 arrives, so it keeps its items if the request fails.
				getDealDetailsDate(1, pagesize);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				String label = DateUtils.formatDateTime(getApplication(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// The page only advances once its response arrives. With totalpage "3" and
				// page 3, a pull-up shows the last-page toast.
				int nextPage = page + 1;
				// A totalpage of "0", as before any successful load, also counts as having no
				// further page.
				int totalpage2 = Integer.parseInt(totalpage);
				if (totalpage2 == 0 || nextPage > totalpage2) {
					ToastUtil.show("已经是最后一页！");
					mPullToRefreshListView.onRefreshComplete();
				} else {
					getDealDetailsDate(nextPage, pagesize);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_gack:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_detail);
		ViewUtils.inject(this);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a logged-in user always gets page 1 again; a user
		// who is not logged in gets no request and keeps the current list.
		if (SPUtils.getBoolean("isLogin", false)) {
			page = 1;
			pagesize = "10";
			getDealDetailsDate(page, pagesize);
		}
	}

	class MyDealDetailsAdapter extends BaseAdapter {
		private String reserveTime;

		public MyDealDetailsAdapter(Context context,

		List<DealDetailsBody.Journal> journal) {
			super();
			this.journal = journal;
			this.context = context;
		}

		private Context context;
		private List<DealDetailsBody.Journal> journal;

		public int getCount() {
			// A null list counts as zero rows rather than throwing.
			return journal == null ? 0 : journal.size();
		}

		public Object getItem(int position) {
			return journal.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Recycled rows already carry their ViewHolder in the tag; only new rows inflate
			// item_deal and look up the three text views once.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_deal, null);
				holder = new ViewHolder();

				holder.tv_deal_item_number = (TextView) convertView
						.findViewById(R.id.tv_deal_item_number);
				holder.tv_deal_item_type = (TextView) convertView
						.findViewById(R.id.tv_deal_item_type);
				holder.tv_deal_item_time = (TextView) convertView
						.findViewById(R.id.tv_deal_item_time);
				convertView.setTag(holder);
			}

			DealDetailsBody.Journal j = journal.get(position);
			holder.tv_deal_item_number.setText(j.getAccount());
			holder.tv_deal_item_type.setText(j.getType());
			holder.tv_deal_item_time.setText(j.getDate());
			return convertView;
		}

		/**
		 * Logs the whole list on every refresh of the adapter.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			LogUtils.i(journal.toString());
		}

	}

	/**
	 * Caches one row's text views so getView avoids repeated findViewById calls.
	 */
	class ViewHolder {

		public TextView tv_deal_item_number;
		public TextView tv_deal_item_type;
		public TextView tv_deal_item_time;
	}

}
