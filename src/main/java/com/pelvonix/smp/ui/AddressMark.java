/*
 * Builds a Baidu map InfoWindow whose content view is inflated from a layout and filled with a
 * title and a message, then shows it on the given BaiduMap. The constructor inflates the view and
 * wires the holder before setting the texts, because initdata reads the holder's TextViews;
 * showStationMark only places the already prepared window on the map.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.pelvonix.smp.R;
import com.pelvonix.smp.handler.BaiduMap_Handler;

public class AddressMark implements OnClickListener {

	private Context mContext;
	// 百度地图控件
	private BaiduMap_Handler baiduMap_handler;
	private InfoWindow infoWindow;

	private View addressView;
	private MarkHolder markHolder;
	private LatLng mLayout;
	private BaiduMap baiduMap;

	public AddressMark(Context mContext, LatLng mLayout, BaiduMap mbaiduMap,
			BaiduMap_Handler baiduMap_handler, String title, String coutent) {
		super();
		this.mContext = mContext;
		this.baiduMap_handler = baiduMap_handler;
		this.mLayout = mLayout;
		this.baiduMap = mbaiduMap;
		// layoutView must run before initdata, since it creates markHolder and the TextViews that
		// initdata writes to.
		layoutView();
		initdata(title,coutent);
	
		
	
	}

	// 布局文件解析
	private void layoutView() {
		// 内部图标使用
		addressView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_markmap2, null);
		// 创建InfoWindow , 构造方法参数 - 显示的View, 地理坐标, y 轴偏移量
		infoWindow = new InfoWindow(addressView, mLayout , 0);
		// 壳控件

		markHolder = new MarkHolder();
		// The close icon sends its clicks to this object's onClick.
		markHolder.iv_mark_cancle = (ImageView) addressView
				.findViewById(R.id.iv_mark_cancle);
		markHolder.iv_mark_cancle.setOnClickListener(this);
		markHolder.tv_markmap2_message=(TextView) addressView.findViewById(R.id.tv_markmap2_message);
		markHolder.tv_markmap2_title=(TextView) addressView.findViewById(R.id.tv_markmap2_title);
		

		// The holder is also stored as the view's tag, so code holding only addressView can reach
		// its child views.
		addressView.setTag(markHolder);

	}

	
	private void initdata(String title,String message)
	{
		markHolder.tv_markmap2_title.setText(title);
		markHolder.tv_markmap2_message.setText(message);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_mark_cancle:
		
			break;

		}
	
		
	}

	public void showStationMark() {
		
	
		// Shows the window built in the constructor at mLayout with zero vertical offset; the same
		// InfoWindow instance is reused on each call.
		baiduMap.showInfoWindow(infoWindow);

	}

	public class MarkHolder {
		public TextView tv_markmap2_title, tv_markmap2_message;
		public ImageView iv_mark_cancle;
	}
}
