/*
 * A LinearLayout subclass that adds nothing of its own: its three constructors pass straight to
 * the matching super constructors, and the AttributeSet one serves XML inflation.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 通用的title
 */
public class Title_View_nomal extends LinearLayout
{

	public Title_View_nomal(Context context)
	{
		super(context);
	}

	public Title_View_nomal(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public Title_View_nomal(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

}
