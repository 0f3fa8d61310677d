/*
 * Shows a system AlertDialog titled 提示 with the given message and one 确定 button, and passes that
 * button's click to an optional callback.
 */
package com.pelvonix.smp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * 消息提示框
 */
public class MsgDailog
{
	/** 对话框 */
	private AlertDialog dialog;
	/** 回调对象 */
	private MsgDialogCallback msgDialogCallback;

	/**
	 * 创建一个消息提示实例
	 * @param context 上下文
	 * @param str_msg 提示消息
	 */
	public MsgDailog(Context context, String str_msg)
	{
		dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle("提示");
		dialog.setMessage(str_msg);
		dialog.setButton("确定", new OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The callback field is read at click time, so a callback set after construction,
				// even after show, is still used; with none set, the click only closes the dialog.
				if (msgDialogCallback != null)
				{
					msgDialogCallback.onOK();
				}
			}
		});
	}

	/**
	 * 显示提示对话框
	 */
	public void show()
	{
		dialog.show();
	}

	/**
	 * 设置提示框回调对象
	 * 
	 * @param msgDialogCallback 回调对象
	 */
	public void setMsgDialogCallback(MsgDialogCallback msgDialogCallback)
	{
		this.msgDialogCallback = msgDialogCallback;
	}

	/**
	 * 消息框回调接口
	 */
	public interface MsgDialogCallback
	{
		/**
		 * 点击确定触发方法
		 */
		abstract public void onOK();
	}
}
