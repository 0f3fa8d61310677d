/*
 * Pages through a fixed list of guide views, adding each one to the container when it is created
 * and removing it when it is destroyed. When the last page is created, its start image gets a
 * click handler. Inside a GuideActivity, that handler calls goHome, saves a per-version flag in
 * preferences and finishes the activity.
 */
package com.pelvonix.smp.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.GuideActivity;
import com.pelvonix.smp.util.AppUtils;
import com.pelvonix.smp.util.SPUtils;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;
	private Activity activity;

	public ViewPagerAdapter(List<View> views,Activity activity) {
		super();
		this.views = views;
		this.activity=activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		if(position == views.size()-1){
			// Searched across the container, so the last page's layout must contain
			// iv_start_weibo, or setOnClickListener throws a NullPointerException.
			ImageView iv_start_weibo = (ImageView) container.findViewById(R.id.iv_start_weibo);
			iv_start_weibo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(activity instanceof GuideActivity){
						 ((GuideActivity)activity).goHome();
						setGuided();
						activity.finish();
					}
				}
			});
		}
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	public void setGuided(){
		// The key is the version name plus "isFirst", for example "2.1isFirst", so each version
		// name gets its own flag.
		SPUtils.putBoolean(AppUtils.getVersionName(activity) + "isFirst", true);
	}
}
