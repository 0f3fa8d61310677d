/*
 * Shows a Baidu map InfoWindow for a station, whose ViewPager pages through that station's
 * vehicles loaded over HTTP. showStationMark records the station id, starts getVpdata and shows
 * the window at once. The response later fills StationPagerAdapter, replacing its list for page 1
 * and appending for later pages, and enables the confirm button. The arrow icons move the pager,
 * the close icon hides the InfoWindow, and selecting a page records that page's vehicle.
 * loadLayout runs in the constructor, so stationPageAdatpter and tv_mark_confirm exist before any
 * response callback uses them.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.StationPagerAdapter;
import com.pelvonix.smp.bean.VehiclesbyStation;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.handler.BaiduMap_Handler;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import taldabex.sdk.loading.LoadingDialog;

public class StationMark implements OnClickListener
{

	private Context mContext;
	// 百度地图控件
	private BaiduMap_Handler baiduMap_handler;
	private InfoWindow infoWindow;
	private Station station;
	/**
	 * thispage is the page of the latest request, and toutolPage is the total page count from the
	 * last successful response.
	 */
	private int thispage = 1, toutolPage = 0;
	private String stationId;
	private LoadingDialog loadingDialog;
	private StationPagerAdapter mAdapter;
	private TextView tv_mark_confirm;
	private VehiclesbyStation.Vehicles vehicles;
	private StationPagerAdapter stationPageAdatpter;
	private View markView;
	private MarkHolder markHolder;
	private LatLng mLayout;
	private BaiduMap mBaiduMap;
	private List<VehiclesbyStation.Vehicles> vehiclesTemp = new ArrayList<VehiclesbyStation.Vehicles>();

	public StationMark(Context mContext, LatLng mLayout, BaiduMap baiduMap, BaiduMap_Handler baiduMap_handler, Station station)
	{
		super();
		this.mContext = mContext;
		this.mLayout = mLayout;
		this.mBaiduMap = baiduMap;
		this.baiduMap_handler = baiduMap_handler;
		this.station = station;
		loadLayout();
	}

	/**
	 * Clears vehiclesTemp when page 1 arrives and then appends the given list, so pages 1 and then
	 * 2 of 5 items each leave 10 entries; mAdapter is then told to redraw.
	 */
	public void refreshdata(int page, int totalpage, List<VehiclesbyStation.Vehicles> vehicles)
	{
		if (page == 1)
		{
			vehiclesTemp.clear();

		}

		vehiclesTemp.addAll(vehicles);

		mAdapter.notifyDataSetChanged();

	}

	// 布局文件解析
	private void loadLayout()
	{
		// 内部图标使用
		markView = LayoutInflater.from(mContext).inflate(R.layout.activity_markman1, null);
		markHolder = new MarkHolder();
		// 创建InfoWindow , 构造方法参数 - 显示的View, 地理坐标, y 轴偏移量
		infoWindow = new InfoWindow(markView, mLayout, 0);
		// 壳控件
		initMarkHolder(markView);
	}

	// 壳控件 初始化
	private void initMarkHolder(View markView)
	{
		markView.findViewById(R.id.iv_mark_arrow_left).setOnClickListener(this);
		markView.findViewById(R.id.iv_mark_arrow_right).setOnClickListener(this);
		markView.findViewById(R.id.iv_mark_closewindow).setOnClickListener(this);
		tv_mark_confirm = (TextView) markView.findViewById(R.id.tv_mark_confirm);
		tv_mark_confirm.setOnClickListener(this);
		// Confirm stays disabled until a request succeeds with code 1000.
		tv_mark_confirm.setEnabled(false);
		markHolder.viewpager = (ViewPager) markView.findViewById(R.id.viewpager);
		// A freshly inflated ViewPager has no adapter, so this branch creates stationPageAdatpter,
		// and mAdapter then points to that same instance.
		if (markHolder.viewpager.getAdapter() == null)
		{
			stationPageAdatpter = new StationPagerAdapter(mContext, station);
			markHolder.viewpager.setAdapter(stationPageAdatpter);
		}
		mAdapter = stationPageAdatpter;

		markHolder.viewpager.setOnPageChangeListener(new OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int state)
			{}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{}

			@Override
			public void onPageSelected(int position)
			{

				// Keeps the vehicle on the newly selected page; the position indexes the adapter's
				// current list.
				vehicles = stationPageAdatpter.getVehicles().get(position);
			}
		});

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_mark_arrow_left:
				markHolder.viewpager.setCurrentItem(markHolder.viewpager.getCurrentItem() - 1);

				break;
			case R.id.iv_mark_arrow_right:
				markHolder.viewpager.setCurrentItem(markHolder.viewpager.getCurrentItem() + 1);
				break;
			case R.id.iv_mark_closewindow:
				mBaiduMap.hideInfoWindow();
				break;

		}
	}

	/**
	 * 获取此站的车辆数据
	 * 
	 * @param stationId
	 * @param page
	 * @param pageSize
	 */
	public void getVpdata(String stationId, String page, String pageSize)
	{

		// With no connection, a toast is shown and nothing else happens: no loading dialog and no
		// change to thispage.
		if (!NetUtil.isConnected(mContext.getApplicationContext()))
		{
			ToastUtil.show(mContext.getResources().getString(R.string.net_not_avaliable));
			return;
		}
		// page must be a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException before any request is sent.
		thispage = Integer.valueOf(page);
		loadingDialog = new LoadingDialog(mContext);
		loadingDialog.show();
		Log.i("station", "stationId" + stationId + "page" + page + "size" + pageSize);
		new LoginApi().getVehiclesbyStationId(stationId, page, pageSize, new RequestCallBack<String>()
		{

			@Override
			public void onFailure(HttpException error, String msg)
			{
				// The loading dialog is dismissed first on both outcomes, so a JSON error never
				// leaves it on screen.
				loadingDialog.dismiss();
				ToastUtil.show(msg);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				loadingDialog.dismiss();

				try
				{
					String Header = JsonUtil.getHeader(responseInfo.result);

					// 返回码1000表示成功
					if ("1000".equals(JsonUtil.getHeaderCode(Header)))
					{

						String body = JsonUtil.getBody(responseInfo.result);
						LogUtils.i(body);
						VehiclesbyStation mVehiclesbyStation = JsonUtil.fromString(VehiclesbyStation.class, body);
						toutolPage = Integer.valueOf(mVehiclesbyStation.getTotalpage());
						List<VehiclesbyStation.Vehicles> vehicles = mVehiclesbyStation.getVehicles();
						tv_mark_confirm.setEnabled(true);
						// Page 1 replaces the adapter's vehicles; any other page appends to the
						// list the adapter returns and passes that list back, so page 2 after page
						// 1 shows both sets.
						if (thispage == 1)
						{

							stationPageAdatpter.changeData(vehicles);

						} else
						{
							List<VehiclesbyStation.Vehicles> chageVehicles = stationPageAdatpter.getVehicles();
							chageVehicles.addAll(vehicles);
							stationPageAdatpter.changeData(chageVehicles);
						}

					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}

			}
		});

	}

	public void showStationMark(String stationId, String page, String pageSize)
	{
		this.stationId = stationId;
		getVpdata(stationId, page, pageSize);

		// The window is shown right after the request starts, before its data arrives.
		mBaiduMap.showInfoWindow(infoWindow);

	}

	public class MarkHolder
	{
		public ViewPager viewpager;
		public ImageView iv_mark_arrow_left, iv_mark_arrow_right, iv_mark_closewindow;
		public TextView tv_mark_confirm;

	}
}
