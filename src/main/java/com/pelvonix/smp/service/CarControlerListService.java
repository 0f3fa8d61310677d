/*
 * Loads the user's vehicles page by page and shows them in a pull-to-refresh list, filling each
 * row's address later by reverse geocoding its coordinates. The constructor attaches the adapter
 * and click listener, then requests the first page. getdata either restarts at page 1 and replaces
 * the rows, or appends the next page. dataList is shared by the fetch callback, the adapter and
 * the click handler. A click opens Empty_Activity with the chosen vehicle's id and plate.
 */
package com.pelvonix.smp.service;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.bean.CarControlerListBean;
import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.util.ImageLoaderUtil;
import com.pelvonix.smp.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taldabex.widget.refreshable.PullToRefreshListView;

public class CarControlerListService extends BaseService implements AdapterView.OnItemClickListener{

	private Context mContext;
	
	private PullToRefreshListView listView;
	private CarControlerListAdapter adapter;
	/**
	 * Rows the adapter draws. The click handler reads the same list one position lower than the
	 * list view reports.
	 */
	private List<CarControlerListBean> dataList =new ArrayList<>();
	/**
	 * Next page to request, counting from 1. It advances only after a successful 1000 reply, so a
	 * failed or rejected request asks for the same page again.
	 */
	private int curentPage=1;
	
	public CarControlerListService (Context context,PullToRefreshListView listview){
		this.mContext=context;
		this.listView=listview;
		adapter=new CarControlerListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// The first load starts here, so the list view must already be usable when this object is
		// built.
		getdata(true);
	}
	
	/**
	 * With isRefresh true, the page resets to 1 and the old rows are cleared once the reply
	 * parses; with false, the next page is appended. The page size is always 20.
	 */
	public void getdata(final boolean isRefresh) {
		if(isRefresh)
			curentPage=1;
		// Uses the inherited customerid and sessionkey; the page number and size are sent as
		// strings.
		CarControlerApi.getMyCar(customerid, sessionkey, curentPage+"", "20", new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String errorcode = JsonUtil.getHeaderErrorCode(responseInfo.result);
				// A null error code skips parsing, but the refresh indicator is still closed
				// below.
				if (errorcode != null) {
					try {
						// Only code 1000 changes the list; any other code leaves the rows as they
						// were.
						if("1000".equals(errorcode)){
							String body = JsonUtil.getBody(responseInfo.result);
							JSONObject json= new JSONObject(body);
							// Each element of "list" is turned back into a string and parsed by
							// Gson into one bean.
							JSONArray array=json.getJSONArray("list");
							Gson gson=new Gson();
							List<CarControlerListBean> lists=new ArrayList<>();
							for(int i=0;i<array.length();i++){
								String object=array.getString(i);
								CarControlerListBean bean=gson.fromJson(object, CarControlerListBean.class);
								lists.add(bean);
							}
							// Clearing waits until every element has parsed, so a JSONException
							// keeps the previous rows on screen.
							if(isRefresh)
								dataList.clear();
							dataList.addAll(lists);
							// Example: a refresh requests page 1, success moves the counter to 2,
							// and the next non-refresh call fetches page 2.
							curentPage++;
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on every success path, including after a caught JSONException, so the
				// pull indicator never stays open.
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A transport failure changes no data and only ends the refresh state.
				listView.onRefreshComplete();
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// List view position 1 maps to dataList index 0 here, so position 0 is never treated as a
		// vehicle.
		String carId = dataList.get(position-1).getVehicleId();
		String carNo = dataList.get(position-1).getHphm();
		Intent carControl_detil =new Intent(mContext, Empty_Activity.class);
		// Empty_Activity gets from=7, the vehicle id as "extra" and the plate as "extra1".
		carControl_detil.putExtra("from", 7);
		carControl_detil.putExtra("extra", carId);
		carControl_detil.putExtra("extra1", carNo);
		mContext.startActivity(carControl_detil);
	}
	
	/**
	 * getItem returns the position itself and getItemId always returns 0; rows are read straight
	 * from dataList.
	 */
	public class CarControlerListAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final CarControlerListHodler carControlerListHodler;
			// A row view is inflated only when none is recycled; its holder travels in the view
			// tag.
			if(convertView==null){
				carControlerListHodler=new CarControlerListHodler();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.item_mycar_controler_list, null);
				carControlerListHodler.tv_carno=(TextView)convertView.findViewById(R.id.tv_carno);
				carControlerListHodler.tv_caraddress=(TextView)convertView.findViewById(R.id.tv_caraddress);
				carControlerListHodler.tv_cartime=(TextView)convertView.findViewById(R.id.tv_cartime);
				carControlerListHodler.im_carurl=(ImageView)convertView.findViewById(R.id.im_carurl);
				convertView.setTag(carControlerListHodler);
			}else{
				carControlerListHodler=(CarControlerListHodler)convertView.getTag();
			}
			carControlerListHodler.tv_carno.setText(dataList.get(position).getHphm());
			// Shows the first ten characters of the time string, so that string must have at least
			// ten characters.
			carControlerListHodler.tv_cartime.setText(dataList.get(position).getGetTime().substring(0,10));
			// The row bean is tagged on the address view so the late geocode reply can check that
			// the view still shows this row.
			carControlerListHodler.tv_caraddress.setTag(dataList.get(position));
			final CarControlerListBean rowBean = dataList.get(position);
			// Each bind creates its own GeoCoder, which is destroyed in its reverse-geocode
			// callback once the reply arrives.
			final GeoCoder geoCoder = GeoCoder.newInstance();     
			geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

				@Override
				public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
				}

				@Override
				public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
					LogUtils.i("================="+reverseGeoCodeResult.getAddress());
					// Identity comparison: if the view was recycled for another bean, the stale
					// address is dropped.
					if (carControlerListHodler.tv_caraddress.getTag() == rowBean)
						carControlerListHodler.tv_caraddress.setText(reverseGeoCodeResult.getAddress());
					geoCoder.destroy();
				}
			});
			ReverseGeoCodeOption reverseGeoCodeOption=new ReverseGeoCodeOption();
			CarControlerListBean CarControlerListBean =dataList.get(position);
			// The bean's lat and lng become the point to reverse-geocode.
			LatLng latLng=new LatLng(CarControlerListBean.getLat(),CarControlerListBean.getLng());
			reverseGeoCodeOption.location(latLng);
			geoCoder.reverseGeoCode(reverseGeoCodeOption);
			LogUtils.i(dataList.get(position).toString());
			// The vehicle image is requested again on every bind.
			ImageLoaderUtil.getInstance(mContext).loadImage(dataList.get(position).getImgUrl(), carControlerListHodler.im_carurl);
			return convertView;
		}
		
	}
	
	/**
	 * Caches one row's views so getView can skip findViewById on recycled rows.
	 */
	public class CarControlerListHodler{
		public TextView tv_carno;
		public TextView tv_cartime;
		public TextView tv_caraddress;
		public ImageView im_carurl;
	}
	
}
