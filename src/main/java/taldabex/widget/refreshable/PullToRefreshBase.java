/*
 * Vertical layout that turns a drag on its child into a refresh. onInterceptTouchEvent takes over
 * the gesture once checkPull sees a drag past the touch slop while the child is at its start, or,
 * in BOTH mode, at its end. onTouchEvent then grows the header or footer by half the drag.
 * Releasing past the threshold holds the indicator open and calls both listeners. Touches stay
 * with the child until onRefreshComplete.
 */
package taldabex.widget.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;

/**
 * 下拉刷新/上拉加载: a vertical layout holding the refreshable view, a header (pull down) and a
 * footer (pull up). A pull longer than the threshold starts a refresh when released.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * PULL_FROM_START allows only pulling down at the top; BOTH adds pulling up at the end.
	 */
	public enum Mode { PULL_FROM_START, BOTH }

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	protected final TextView mHeader, mFooter;
	protected final T mRefreshableView;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mListener;
	private OnRefreshListener2<T> mListener2;
	private CharSequence mLastUpdated;
	private final int mSlop, mThreshold;
	private float mDownY;
	// 1 = 下拉, -1 = 上拉, 0 = none
	private int mPull, mRefreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60dp in pixels, e.g. 120px at density 2. The indicator grows by half the drag, so it
		// takes a 240px drag to reach the threshold.
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		mHeader = indicator(context);
		mFooter = indicator(context);
		// the subclass places mHeader inside its view (ListView header)
		mRefreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 gives the child all the space the footer leaves.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooter);
	}

	private TextView indicator(Context context) {
		TextView v = new TextView(context);
		v.setGravity(android.view.Gravity.CENTER);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return v;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener2 = listener;
	}

	public PullToRefreshBase<T> getLoadingLayoutProxy() {
		return this;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mLastUpdated = label;
	}

	public boolean isHeaderShown() {
		// True only during a pull-down refresh or after setRefreshing, never during a pull-up.
		return mRefreshing == 1;
	}

	/** 显示刷新中的头部, 不通知监听 */
	public void setRefreshing() {
		mRefreshing = 1;
		show(mHeader, mThreshold, R.string.pull_to_refresh_refreshing_label);
	}

	public void onRefreshComplete() {
		mRefreshing = 0;
		show(mHeader, 0, R.string.pull_to_refresh_pull_label);
		show(mFooter, 0, R.string.pull_to_refresh_pull_label);
	}

	private void show(TextView v, int height, int label) {
		// Only the header gets the last-updated label, added on a new line.
		v.setText(mLastUpdated == null || v != mHeader ? getContext().getString(label)
				: getContext().getString(label) + "\n" + mLastUpdated);
		v.getLayoutParams().height = height;
		v.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, events are left to the child.
		if (mRefreshing != 0) return false;
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPull = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			checkPull(ev.getY() - mDownY);
		}
		// Once a direction is known, returning true takes the rest of the gesture from the child.
		return mPull != 0;
	}

	private void checkPull(float dy) {
		// Once set, the direction stays fixed for the rest of the gesture.
		if (mPull != 0) return;
		if (dy > mSlop && isReadyForPullStart()) mPull = 1;
		else if (dy < -mSlop && mMode == Mode.BOTH && isReadyForPullEnd()) mPull = -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing != 0) return false;
		float dy = ev.getY() - mDownY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPull = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			checkPull(dy);
			if (mPull != 0) {
				// Half the drag in the pull direction, clamped at 0 when the finger moves back
				// past the start point.
				int h = (int) Math.max(0, dy * mPull / 2);
				show(mPull > 0 ? mHeader : mFooter, h, h > mThreshold
						? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int pull = mPull;
			mPull = 0;
			// E.g. with a 120px threshold, a 250px pull gives 125 and refreshes, while a 200px
			// pull collapses.
			if (pull != 0 && dy * pull / 2 > mThreshold) {
				// Stays set until the caller invokes onRefreshComplete.
				mRefreshing = pull;
				show(pull > 0 ? mHeader : mFooter, mThreshold, R.string.pull_to_refresh_refreshing_label);
				if (mListener != null) mListener.onRefresh(this);
				if (mListener2 != null) {
					if (pull > 0) mListener2.onPullDownToRefresh(this);
					else mListener2.onPullUpToRefresh(this);
				}
			} else {
				// A short release, or one with no direction, collapses both indicators.
				onRefreshComplete();
			}
			return true;
		}
		return true;
	}
}
