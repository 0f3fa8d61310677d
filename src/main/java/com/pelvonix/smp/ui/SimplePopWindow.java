/*
 * Shows a full-width popup holding one message line at given coordinates over a view. The
 * constructor builds the PopupWindow as focusable, with a background drawable and outside touch
 * enabled, so tapping outside dismisses it. The message text is put into the view only by the
 * two-argument constructor.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvonix.smp.R;

import java.lang.reflect.Field;

public class SimplePopWindow
{
	private Context mContext;
	private PopupWindow popupWindow;
	private String popMsg="";
	private TextView tv_msg_content;

	public SimplePopWindow(Context context)
	{
		this.mContext = context;
		View contentView = LayoutInflater.from(context).inflate(R.layout.simple_popwindow_view, null);
		tv_msg_content = (TextView) contentView.findViewById(R.id.tv_msg_content);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		// 检查popupWindow是否有公开的mOverlapAnchor字段
		try
		{
			@SuppressWarnings("rawtypes")
			Class clazz = popupWindow.getClass();

			// getField searches only public fields; when the lookup fails, the exception is
			// printed and logged, and construction carries on.
			@SuppressWarnings("unused")
			Field field = clazz.getField("mOverlapAnchor");
		} catch (NoSuchFieldException e)
		{
			e.printStackTrace();
			Log.i("hello", "没有找到");
		}

	}

	/**
	 * 显示pop窗口
	 * 
	 * @param view
	 *            显示view
	 * @param x
	 *            显示位置的x
	 * @param y
	 *            显示位置的y
	 */
	public void showPop(View view, int x, int y)
	{
		int hegiht = popupWindow.getHeight();
		Log.i("popupWindowHegiht", hegiht + "height");

		// Gravity.NO_GRAVITY makes x and y offsets from the top-left; y is shifted by the height
		// value read from the PopupWindow.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y - hegiht);
	}

	/**
	 * 构建的同时设置popmgs
	 * 
	 * @param context
	 * @param popMsg
	 */
	public SimplePopWindow(Context context, String popMsg)
	{
		// Delegates to the one-argument constructor so that tv_msg_content exists before its text
		// is set.
		this(context);
		this.popMsg = popMsg;
		tv_msg_content.setText(popMsg);
	}

	public String getPopMsg()
	{
		return popMsg;
	}

	public void setPopMsg(String popMsg)
	{
		this.popMsg = popMsg;

	}

}
