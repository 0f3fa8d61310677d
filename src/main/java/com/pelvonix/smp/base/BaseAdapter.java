/*
 * Adapter base that keeps the context and the backing list. getItem answers straight from the list
 * and the position serves as the item id; subclasses supply getCount and getView.
 */
package com.pelvonix.smp.base;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器基类：子类实现 getCount/getView
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

	protected Context context;
	private List<?> list;

	public BaseAdapter(Context context, List<?> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public Object getItem(int position) {
		// An index outside the list throws, so getCount has to match the list size.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 行视图缓存 */
	public static class ViewHolder {
		public TextView[] tv;
		public Button[] btn;
		public CheckBox[] checkBoxes;
		public LinearLayout ll_checkbox;
	}
}
