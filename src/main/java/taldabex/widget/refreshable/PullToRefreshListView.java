package taldabex.widget.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新列表. The pull header is the list's first header view, so item positions start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context);
		lv.setId(android.R.id.list);
		// the list lays out its headers with its own LayoutParams: the header sits in a box
		FrameLayout box = new FrameLayout(context);
		box.addView(mHeader, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		lv.addHeaderView(box, null, false);
		return lv;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = mRefreshableView;
		return lv.getVisibility() != VISIBLE || lv.getFirstVisiblePosition() == 0
				&& (lv.getChildCount() == 0 || lv.getChildAt(0).getTop() >= lv.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = mRefreshableView;
		int n = lv.getChildCount();
		return lv.getVisibility() != VISIBLE || n == 0 || lv.getLastVisiblePosition() == lv.getCount() - 1
				&& lv.getChildAt(n - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	/** 空布局: shown in place of the list while the adapter is empty */
	public void setEmptyView(View emptyView) {
		if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
		addView(emptyView, indexOfChild(mRefreshableView) + 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		mRefreshableView.setEmptyView(emptyView);
	}
}
