/*
 * Shows one ViewPager page per vehicle at a station, filling a card with the vehicle's type,
 * color, gearbox, image, hourly and daily price and license, plus the station's address. At most
 * three card views are inflated and then reused by position modulo 3, through the ViewHolder that
 * initView stores as each view's tag. changeData replaces the list and notifies the pager, and
 * because getItemPosition returns POSITION_NONE, every page is then rebuilt.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.bean.VehiclesbyStation;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/** Station的各种信息的适配器*/

public class StationPagerAdapter extends PagerAdapter {
	private Context mContext;
		/**
		 * Grows to at most three inflated cards, which are reused in rotation.
		 */
		private List<View> views;

		private Station station;

		/**
		 * Starts empty, so getCount is 0 until changeData supplies vehicles.
		 */
		public List<VehiclesbyStation.Vehicles> vehicles = new ArrayList<VehiclesbyStation.Vehicles>();//显示车辆信息的集合

		public StationPagerAdapter(Context mContext, Station station) {
			super();
			this.mContext = mContext;
			this.views = new ArrayList<View>();
			this.station=station;
		}

		@Override
		public int getCount() {
			return vehicles == null ? 0 : vehicles.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged all
			// pages are instantiated again with the new data.
			return POSITION_NONE;
		}

	
		/**
		 * Empty, so the views stay in the container and are refilled when their slot comes round
		 * again.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {//判断是否有并且判断由哪个key生产
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A view is created only while fewer than three exist, and views.get(position) then
			// picks the one just added when position equals the old size, as with positions 0, 1
			// and 2 on the first layout.
			if(views.size()<3){
				LogUtils.i(position + "create");
				
				View view = LayoutInflater.from(mContext).inflate(R.layout.f_mark, null);
				views.add(view);
				
				container.addView(views.get(position));
				initView(view);
			}
		
			
			// Slot reuse: position 4 gives 4 % 3 = 1, so the fifth vehicle is drawn into the
			// second card's holder.
			ViewHolder holder=(ViewHolder) views.get(position%3).getTag();
			
			holder.tv_mark_carname.setText(vehicles.get(position).getVehicletypename());
			holder.tv_mark_carcolor.setText(vehicles.get(position).getVehiclecolorname());
			holder.tv_mark_gears.setText(vehicles.get(position).getGearshifname());
			LogUtils.i("图片地址"+vehicles.get(position).getVehicletypeurl());
			ImageLoaderUtil.getInstance(mContext).loadImage(vehicles.get(position).getVehicletypeurl(), holder.iv_mark_car);
			
			List<VehiclesbyStation.Rentprices> mRentprices = vehicles.get(position).getRentprices();
			// Both prices are cleared first, so a reused card does not keep the previous vehicle's
			// price when this vehicle lacks that rental type.
			holder.tv_mark_price.setText("");
			holder.tv_mark_dayprice.setText("");
			for (int i = 0; i < mRentprices.size() ; i++) {
				String rentaltypecode = mRentprices.get(i).getRentaltypecode();
				// A price of "0" shows a dash, so "0" gives "- 元/小时" while "25" gives "25元/小时".
				if ("1000".equals(rentaltypecode)) { //按小时
					holder.tv_mark_price.setText(vehicles.get(position).getRentprices().get(i).getRentalprice().equals("0")?"- 元/小时":vehicles.get(position).getRentprices().get(i).getRentalprice()+"元/小时");
				} else if ("1001".equals(rentaltypecode)) {
					holder.tv_mark_dayprice.setText(vehicles.get(position).getRentprices().get(i).getRentalprice().equals("0")?"- 元/天":vehicles.get(position).getRentprices().get(i).getRentalprice()+"元/天");//按天租车
				}
			}

			holder.tv_mark_license.setText(vehicles.get(position).getVehiclelicense());
			holder.tv_mark_caraddress.setText(station.getStationaddress());
			// Returns the view itself, which matches isViewFromObject's identity check.
			return views.get(position % 3);
		}
		
		/**
		 * The list is stored, not copied, and a null list fails at the log call.
		 */
		public void changeData( List<VehiclesbyStation.Vehicles> vehicles) {
			LogUtils.i(vehicles.toString());
			this.vehicles = vehicles;
			notifyDataSetChanged();
		}
		
		public List<VehiclesbyStation.Vehicles> getVehicles () {
			
			return vehicles;
		}
	
		
		
		/**
		 * Looks up each card widget once and stores them in the view's tag, which instantiateItem
		 * reads back with getTag.
		 */
		private void initView(View view) {
			ViewHolder viewHolder=new ViewHolder();
			viewHolder.tv_mark_carname = (TextView) view.findViewById(R.id.tv_mark_carname);//第一个 车名称
			viewHolder.tv_mark_carcolor = (TextView) view.findViewById(R.id.tv_mark_carcolor);//第二个 车颜色
			viewHolder.tv_mark_gears = (TextView) view.findViewById(R.id.tv_mark_gears);
			
			viewHolder.tv_mark_price = (TextView) view.findViewById(R.id.tv_mark_price);//小时均价
			viewHolder.tv_mark_license = (TextView) view.findViewById(R.id.tv_mark_license);
			viewHolder.tv_mark_caraddress = (TextView) view.findViewById(R.id.tv_mark_caraddress);//车辆地址
			viewHolder.iv_mark_car = (ImageView) view.findViewById(R.id.iv_mark_car);
			viewHolder.tv_mark_dayprice = (TextView) view.findViewById(R.id.tv_mark_dayprice123);
			view.setTag(viewHolder);
		}
		
		
	class ViewHolder{
		public TextView tv_mark_carname;
		public TextView tv_mark_carcolor;
		public TextView tv_mark_gears;
		public TextView tv_mark_price;
		public TextView tv_mark_license;
		public TextView tv_mark_caraddress;
		public ImageView iv_mark_car;
		public TextView tv_mark_dayprice;
		
	}
	
}
