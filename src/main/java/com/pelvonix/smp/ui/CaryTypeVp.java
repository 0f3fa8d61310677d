/*
 * Wraps a ViewPager to set its fragment adapter and page listener, and to step one page forward or
 * back without leaving the valid index range.
 */
package com.pelvonix.smp.ui;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public class CaryTypeVp
{
	/** 轮播控件 */
	private ViewPager viewPager;
	/** 轮播适配器 */
	private FragmentPagerAdapter fragmentPagerAdapter;
	/** viewpage页面改变监听 */
	private OnPageChangeListener pageChangeListener;

	public CaryTypeVp(ViewPager viewPager)
	{
		this.viewPager = viewPager;
	}

	/**
	 * viewpager 设置adapter
	 * 
	 * @param adapter
	 */
	public void setFragmentPagerAdapter(FragmentPagerAdapter adapter)
	{
		this.fragmentPagerAdapter = adapter;
		viewPager.setAdapter(fragmentPagerAdapter);
	}

	public FragmentPagerAdapter getFragmentPagerAdapter()
	{
		return fragmentPagerAdapter;
	}

	/**
	 * 下一个
	 */
	public void next()
	{
		// With no adapter, or on the last page (count 3, current 2), the current index is set
		// again unchanged.
		int current = viewPager.getCurrentItem();
		// The upper bound is the adapter's last page index.
		viewPager.setCurrentItem(viewPager.getAdapter() != null && current < viewPager.getAdapter().getCount() - 1 ? current + 1 : current);
	}

	/**
	 * 返回
	 */
	public void back()
	{
		int current = viewPager.getCurrentItem();
		// On page 0 the index stays 0, so back never asks for index -1.
		viewPager.setCurrentItem(current > 0 ? current - 1 : current);
	}

	/**
	 * 设置Viewpage页面改变监听
	 * 
	 * @param listener
	 */
	public void setPageChangeListener(OnPageChangeListener listener)
	{	
		this.viewPager.setOnPageChangeListener(listener);
	}

}
