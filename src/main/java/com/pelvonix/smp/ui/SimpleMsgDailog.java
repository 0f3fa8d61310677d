/*
 * Shows a custom untitled Dialog with an optional title, required content text and confirm and
 * cancel buttons, and reports the choice to a listener. Title and content are kept as strings, and
 * the Dialog is rebuilt from them on every showDilog call, so the setters must run before
 * showDilog to take effect. Either button dismisses the dialog first and then notifies the
 * listener if one is set.
 */
package com.pelvonix.smp.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.pelvonix.smp.R;

/**
 * 
 * 简单的对话框
 */
public class SimpleMsgDailog implements OnClickListener
{

	/** 内容 */
	private String content_str = "";
	/** 标题内容 */
	private String titel_str = "";

	private Dialog dialog;

	private TextView tv_suer, tv_cancel;

	/** 布局资源 */
	private int mContentView = R.layout.simple_msg_dailog;
	private TextView tv_msg_title;
	private TextView tv_msg_line;
	private TextView tv_msg_content;

	/**
	 * 监听
	 */
	MsgDailogListhener msgDailogListhener;
	private Context mContext;

	public SimpleMsgDailog(Context Context)
	{
		mContext = Context;
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param message
	 */
	public SimpleMsgDailog(Context context, String message)
	{
		mContext = context;
		content_str = message;
	}

	/**
	 * 初始化
	 */
	private void intDialog()
	{
		// A fresh Dialog is created on each call; the no-title feature is requested before
		// setContentView, because the window accepts feature requests only before content is set.
		dialog = new Dialog(mContext);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(mContentView);
		tv_suer = (TextView) dialog.findViewById(R.id.tv_suer);
		tv_suer.setOnClickListener(this);
		tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		tv_msg_line = (TextView) dialog.findViewById(R.id.tv_msg_line);
		tv_msg_title = (TextView) dialog.findViewById(R.id.tv_msg_title);
		tv_msg_content = (TextView) dialog.findViewById(R.id.tv_msg_content);
		
		//如果标题栏为空则隐藏之
		if (titel_str.equals(""))
		{
			// An empty title also hides the divider line, leaving only the content and the
			// buttons.
			tv_msg_title.setVisibility(View.GONE);
			tv_msg_line.setVisibility(View.GONE);

		} else
		{
			tv_msg_title.setText(titel_str);
		}

		// 设置内容
		if (content_str.equals(""))
		{
			// Empty content makes showDilog throw, so after the one-argument constructor
			// setContent_str must be called first; null content fails earlier, at equals.
			throw new RuntimeException("提示内容不能没有");
		} else
		{
			tv_msg_content.setText(content_str);

		}

	}

	public String getContent_str()
	{
		return content_str;
	}

	public void setContent_str(String content_str)
	{
		this.content_str = content_str;
	}

	public String getTitel_str()
	{
		return titel_str;
	}

	public void setTitel_str(String titel_str)
	{
		this.titel_str = titel_str;
	}

	public MsgDailogListhener getMsgDailogListhener()
	{
		return msgDailogListhener;
	}

	public void setMsgDailogListhener(MsgDailogListhener msgDailogListhener)
	{
		this.msgDailogListhener = msgDailogListhener;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_suer:
				//确定
				if (dialog.isShowing())
				{
					dialog.dismiss();
				}
				if (msgDailogListhener != null)
				{
					msgDailogListhener.Onsuer();
				}

				break;
			case R.id.tv_cancel:

				//取消
				if (dialog.isShowing())
				{
					dialog.dismiss();
				}
				
				if (msgDailogListhener != null)
				{
					msgDailogListhener.Oncancel();
				}

				break;
		}
	}

	public void showDilog()
	{
		// A dialog still showing from an earlier call is closed before its replacement is built,
		// so this object keeps at most one of its dialogs on screen.
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		intDialog();
		if (!dialog.isShowing())
		{
			dialog.show();
		}
	}

	public interface MsgDailogListhener
	{
		abstract public void Onsuer();

		abstract public void Oncancel();
	}

}
