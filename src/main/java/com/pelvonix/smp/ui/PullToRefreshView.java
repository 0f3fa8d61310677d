/*
 * Vertical LinearLayout that adds pull-to-refresh at both ends of an AdapterView or ScrollView
 * child by changing one value: the top margin of a header placed first with margin −headerHeight.
 * onInterceptTouchEvent takes a drag only when canPull finds the content at its top or bottom, and
 * canPull records the direction. onTouchEvent then feeds each move to moveHeader, which shifts the
 * margin by 0.3 of the finger delta; dragging up pushes the margin below −headerHeight and pulls
 * the footer into view. On release the margin alone decides whether a refresh starts, which pins
 * the margin, sets STATE_REFRESHING and calls the listener. showHeaderPull or showFooterPull must
 * follow to restore the rest position, because canPull refuses drags while either end is
 * refreshing.
 */
package com.pelvonix.smp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.util.DateUtil2;

public class PullToRefreshView extends LinearLayout {

	/**
	 * STATE_PULL applies before the threshold, STATE_RELEASE past it, and STATE_REFRESHING after
	 * release until a show*Pull call. Both state fields start at 0, which matches none of these.
	 */
	public static final int STATE_PULL = 2;
	public static final int STATE_RELEASE = 3;
	public static final int STATE_REFRESHING = 4;

	/**
	 * canPull sets the direction per drag, and onTouchEvent routes moves and the release by it.
	 */
	public static final int HEADER_DIRECTION = 1;
	public static final int FOOTER_DIRECTION = 0;

	private ImageView footerArrow;
	private ProgressBar footerProgress;
	private TextView footerText;
	private FooterRefreshListener footerListener;
	private boolean footerPaused;
	private int footerHeight;
	private int footerState;
	private int direction;

	private RotateAnimation flipDownAnimation;
	private RotateAnimation flipUpAnimation;

	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private TextView lastUpdatedText;
	private TextView headerText;
	private HeaderRefreshListener headerListener;
	private boolean headerPaused;
	private int headerHeight;
	private int headerState;

	/**
	 * Raw screen Y of the last handled event. ACTION_DOWN in onInterceptTouchEvent sets it, and
	 * each move in onTouchEvent advances it.
	 */
	private int lastY;

	private LayoutInflater inflater;
	private View footerView;
	private View headerView;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	private boolean touchDisabled;
	private static final String TAG = "PullToRefreshView";

	public PullToRefreshView(Context context) {
		super(context);
		// initAnimations also inflates and adds the header, so it becomes child 0, ahead of
		// children inflated from XML.
		initAnimations();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	/**
	 * Called from onFinishInflate, so the footer is appended after the XML children and is the
	 * last child.
	 */
	private void initFooter() {
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		this.footerArrow = (ImageView) this.footerView.findViewById(R.id.pull_to_load_image);
		this.footerText = (TextView) this.footerView.findViewById(R.id.pull_to_load_text);
		this.footerProgress = (ProgressBar) this.footerView.findViewById(R.id.pull_to_load_progress);
		// Measured before any layout pass, because its height feeds both the LayoutParams and the
		// footer threshold.
		measureChild(this.footerView);
		footerHeight = this.footerView.getMeasuredHeight();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, footerHeight);
		addView(this.footerView, layoutParams);
	}

	private void initHeader() {
		this.headerView = inflater.inflate(R.layout.refresh_header, this, false);
		this.headerArrow = (ImageView) this.headerView.findViewById(R.id.pull_to_refresh_image);
		this.headerText = (TextView) this.headerView.findViewById(R.id.pull_to_refresh_text);
		this.lastUpdatedText = (TextView) this.headerView.findViewById(R.id.pull_to_refresh_updated_at);
		this.headerProgress = (ProgressBar) this.headerView.findViewById(R.id.pull_to_refresh_progress);
		measureChild(this.headerView);
		this.headerHeight = this.headerView.getMeasuredHeight();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, this.headerHeight);
		// A negative top margin equal to the header's height hides it above the layout; every pull
		// changes only this margin.
		layoutParams.topMargin = -this.headerHeight;
		addView(this.headerView, layoutParams);
	}

	/**
	 * Adds 30% of the finger delta to the margin and returns the result. The first two branches
	 * freeze the margin once a footer pull moving down, or a header pull moving up, is back at the
	 * ±headerHeight rest position. The cast truncates toward zero: from −60, +1 gives −59, but −1
	 * gives −60.3, which becomes −60 again.
	 */
	private int moveHeader(int moveY) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
		float f = layoutParams.topMargin;
		f += moveY * 0.3F;
		int ttop;
		if ((moveY > 0) && (this.direction == FOOTER_DIRECTION) && (Math.abs(layoutParams.topMargin) <= this.headerHeight)) {
			ttop = layoutParams.topMargin;
		} else if ((moveY < 0) && (this.direction == HEADER_DIRECTION) && (Math.abs(layoutParams.topMargin) >= this.headerHeight)) {
			ttop = layoutParams.topMargin;
		} else {
			layoutParams.topMargin = (int) f;
			this.headerView.setLayoutParams(layoutParams);
			invalidate();
			ttop = layoutParams.topMargin;
		}
		return ttop;
	}

	private void updateFooter(int moveY) {
		int i = moveHeader(moveY);
		// The footer threshold is a margin of -(headerHeight + footerHeight); a header of 60 and a
		// footer of 50 need -110. Short of it, a footer in the release state returns to pull.
		if ((Math.abs(i) >= this.headerHeight + this.footerHeight) && (this.footerState != STATE_RELEASE)) {
			this.footerText.setText(R.string.pull_to_refresh_footer_release_label);
			this.footerArrow.clearAnimation();
			this.footerArrow.startAnimation(this.flipUpAnimation);
			this.footerState = STATE_RELEASE;
		} else if ((Math.abs(i) < this.headerHeight + this.footerHeight) && (this.footerState == STATE_RELEASE)) {
			this.footerArrow.clearAnimation();
			this.footerArrow.startAnimation(this.flipDownAnimation);
			this.footerText.setText(R.string.pull_to_refresh_footer_pull_label);
			this.footerState = STATE_PULL;
		}
	}

	private void startFooterRefresh() {
		this.footerState = STATE_REFRESHING;
		// Pins the margin at exactly the footer threshold, so the whole footer stays in view while
		// refreshing.
		setHeaderTopMargin(-(this.headerHeight + this.footerHeight));
		this.footerArrow.setVisibility(GONE);
		this.footerArrow.clearAnimation();
		this.footerArrow.setImageDrawable(null);
		this.footerProgress.setVisibility(VISIBLE);
		this.footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
		// With no listener set, the footer stays refreshing, and pulls stay blocked, until
		// showFooterPull is called.
		if (this.footerListener != null) {
			this.footerListener.onFooterRefresh(this);
		}
	}

	private int getHeaderTopMargin() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
		return layoutParams.topMargin;
	}

	private void updateHeader(int moveY) {
		int i = moveHeader(moveY);
		// The header threshold is margin 0, where the header is fully shown. A 60 px header
		// reaches it after 200 px of drag (60 / 0.3).
		if ((i >= 0) && (this.headerState != STATE_RELEASE)) {
			this.headerText.setText(R.string.pull_to_refresh_release_label);
			this.lastUpdatedText.setVisibility(VISIBLE);
			lastUpdatedText.setText(DateUtil2.getCurrentDateTimeString());
			this.headerArrow.clearAnimation();
			headerArrow.startAnimation(this.flipUpAnimation);
			this.headerState = STATE_RELEASE;
		} else if ((i < 0) && (this.headerState == STATE_RELEASE)) {
			this.headerArrow.clearAnimation();
			this.headerArrow.startAnimation(this.flipDownAnimation);
			this.headerText.setText(R.string.pull_to_refresh_pull_label);
			this.headerState = STATE_PULL;
		}
	}

	private void startHeaderRefresh() {
		this.headerState = STATE_REFRESHING;
		// Margin 0 keeps the header fully visible during the refresh.
		setHeaderTopMargin(0);
		this.headerArrow.setVisibility(GONE);
		this.headerArrow.clearAnimation();
		// The arrow drawable is removed here, and showHeaderPull sets it again.
		this.headerArrow.setImageDrawable(null);
		this.headerProgress.setVisibility(VISIBLE);
		this.headerText.setText(R.string.pull_to_refresh_refreshing_label);
		if (this.headerListener != null) {
			this.headerListener.onHeaderRefresh(this);
		}
	}

	private void initAnimations() {
		// The arguments 1 and 0.5 are RELATIVE_TO_SELF pivots at the centre, so the arrow flips
		// 180° about its middle in 250 ms and stays flipped.
		this.flipUpAnimation = new RotateAnimation(0, -180, 1, 0.5F, 1, 0.5F);
		this.flipUpAnimation.setInterpolator(new LinearInterpolator());
		this.flipUpAnimation.setDuration(250L);
		this.flipUpAnimation.setFillAfter(true);
		this.flipDownAnimation = new RotateAnimation(-180, 0, 1, 0.5F, 1, 0.5F);
		this.flipDownAnimation.setInterpolator(new LinearInterpolator());
		this.flipDownAnimation.setDuration(250L);
		this.flipDownAnimation.setFillAfter(true);
		// The inflater must exist before initHeader uses it.
		this.inflater = LayoutInflater.from(getContext());
		initHeader();
	}

	private void findScrollChild() {
		int childCount = getChildCount();
		// Header, content and footer are all required. The scan skips the last child, the footer,
		// and when several children match, the last one found wins.
		if (childCount < 3) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		for (int i = 0; i < childCount - 1; i++) {
			View view = getChildAt(i);
			if ((view instanceof AdapterView)) {
				this.adapterView = (AdapterView<?>) view;
			}
			if ((view instanceof ScrollView)) {
				this.scrollView = (ScrollView) view;
			}
		}
		if ((this.adapterView == null) && (this.scrollView == null)) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	private boolean canPull(int moveY) {
		boolean n = false;

		// Refuses every pull while either end is refreshing; on success it records the direction.
		if ((this.headerState != STATE_REFRESHING) && (this.footerState != STATE_REFRESHING)) {
			if (this.adapterView != null) {
				if (moveY > 0) { // ↓
					View firstView = this.adapterView.getChildAt(0);
					// An empty list has no child views, so it never pulls.
					if (firstView == null) {
						return n;
					}

					int firstChildTop = firstView.getTop();
					int paddingTop = this.adapterView.getPaddingTop();
					// 到顶时
					if (this.adapterView.getFirstVisiblePosition() == 0 && firstChildTop == 0) {
						this.direction = HEADER_DIRECTION;
						return true;
					} else if (this.adapterView.getFirstVisiblePosition() == 0 && Math.abs(firstChildTop - paddingTop) <= 8) {
						this.direction = HEADER_DIRECTION;
						return true;
					}
				} else if (moveY < 0) { // ↑
					View lastView = this.adapterView.getChildAt(this.adapterView.getChildCount() - 1);
					if (lastView == null) {
						return n;
					}

					// At the bottom, the adapter's last item must be visible and the last child's
					// bottom must not exceed this layout's height.
					if (lastView.getBottom() <= getHeight() && this.adapterView.getLastVisiblePosition() == (this.adapterView.getCount() - 1)) {
						this.direction = FOOTER_DIRECTION;
						return true;
					}
				}
			}

			if (this.scrollView != null) {
				View firstChild = this.scrollView.getChildAt(0);
				// For a ScrollView, the bottom is reached when content height ≤ this layout's
				// height + scrollY. With content 1000 and height 600, that needs scrollY ≥ 400.
				if ((moveY > 0) && (this.scrollView.getScrollY() == 0)) {
					this.direction = HEADER_DIRECTION;
					return true;
				}
				if ((moveY < 0) && (firstChild.getMeasuredHeight() <= getHeight() + this.scrollView.getScrollY())) {
					this.direction = FOOTER_DIRECTION;
					return true;
				}
			}
		}
		return n;
	}

	/**
	 * Measures a view that has no parent yet. Width comes from getChildMeasureSpec with size 0;
	 * height is EXACTLY when positive, otherwise UNSPECIFIED, so wrap_content reports its natural
	 * height.
	 */
	private void measureChild(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(-1, -2);
		}
		int i = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int j = layoutParams.height;
		if (j > 0) {
			j = MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY);
		} else {
			j = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(i, j);
	}

	private void setHeaderTopMargin(int topMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
		layoutParams.topMargin = topMargin;
		this.headerView.setLayoutParams(layoutParams);
		invalidate();
	}

	/**
	 * Installs a listener that just resets the footer. INVISIBLE keeps the footer's space, so it
	 * still counts toward the footer threshold.
	 */
	public void enableFooter() {
		setFooterListener(new FooterRefreshHandler(this));
		this.footerView.setVisibility(INVISIBLE);
	}

	public void enableHeader() {
		setHeaderListener(new HeaderRefreshHandler(this));
		this.headerView.setVisibility(INVISIBLE);
	}

	public int getFooterState() {
		return this.footerState;
	}

	public int getHeaderState() {
		return this.headerState;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer must be added before findScrollChild, whose child count check and skip-last
		// scan expect it.
		initFooter();
		findScrollChild();
	}

	public void showFooterPull() {
		// Returns the margin to the rest position, −headerHeight, and leaves STATE_REFRESHING, so
		// canPull accepts drags again.
		setHeaderTopMargin(-this.headerHeight);
		this.footerArrow.setVisibility(VISIBLE);
		this.footerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
		this.footerText.setText(R.string.pull_to_refresh_footer_pull_label);
		this.footerProgress.setVisibility(GONE);
		this.footerState = STATE_PULL;
	}

	public void showHeaderPull() {
		setHeaderTopMargin(-this.headerHeight);
		this.headerArrow.setVisibility(VISIBLE);
		this.headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
		this.headerText.setText(R.string.pull_to_refresh_pull_label);
		this.headerProgress.setVisibility(GONE);
		this.headerState = STATE_PULL;
	}

	public void completeHeaderRefresh(CharSequence lastUpdatedTime) {
		// A null time hides the last-updated line.
		setLastUpdatedText(lastUpdatedTime);
		showHeaderPull();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean canPull = false;
		// Moves are measured from the down point, since lastY is not advanced here. After
		// interception, the first move onTouchEvent handles still carries the distance travelled
		// before it.
		int moveY = (int) event.getRawY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.lastY = moveY;
				break;
			case MotionEvent.ACTION_MOVE:
				moveY = moveY - this.lastY;
				canPull = canPull(moveY);
				if (canPull) {
					return true;
				}
		}
		return canPull;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.touchDisabled) {
			return true;
		}
		int i = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release or cancel, a header pull refreshes at margin 0 or above and a footer
				// pull at the footer threshold; otherwise the margin snaps back to −headerHeight.
				int j = getHeaderTopMargin();
				if (this.direction == HEADER_DIRECTION) {
					if (j >= 0) {
						startHeaderRefresh();
					} else {
						setHeaderTopMargin(-this.headerHeight);
					}
				} else if (this.direction == FOOTER_DIRECTION) {
					if (Math.abs(j) >= this.headerHeight + this.footerHeight) {
						startFooterRefresh();
					} else {
						setHeaderTopMargin(-this.headerHeight);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Per-event delta, because lastY is advanced after each move.
				int k = i - this.lastY;
				if (this.direction == HEADER_DIRECTION) {
					updateHeader(k);
				} else if (this.direction == FOOTER_DIRECTION) {
					updateFooter(k);
				}
				this.lastY = i;
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	public void pauseFooter() {
		this.footerPaused = true;
		// INVISIBLE hides the footer but keeps its space in the layout.
		this.footerView.setVisibility(INVISIBLE);
	}

	public void pauseHeader() {
		this.headerPaused = true;
		this.headerView.setVisibility(INVISIBLE);
	}

	public void resumeFooter() {
		this.footerPaused = false;
		this.footerView.setVisibility(VISIBLE);
	}

	public void resumeHeader() {
		this.headerPaused = false;
		this.headerView.setVisibility(VISIBLE);
	}

	public void setLastUpdatedText(CharSequence lastUpdatedText) {
		if (lastUpdatedText != null) {
			this.lastUpdatedText.setVisibility(View.VISIBLE);
			this.lastUpdatedText.setText(lastUpdatedText);
		} else {
			this.lastUpdatedText.setVisibility(View.GONE);
		}
	}

	public void setFooterListener(FooterRefreshListener listener) {
		this.footerListener = listener;
	}

	public void setHeaderListener(HeaderRefreshListener listener) {
		this.headerListener = listener;
	}

	public void triggerHeaderRefresh() {
		// Starts a header refresh from code without a drag, setting the direction that canPull
		// would set for a downward pull.
		this.direction = HEADER_DIRECTION;
		startHeaderRefresh();
	}

	public void resetHeader() {
		showHeaderPull();
	}

	/**
	 * Called once a header refresh starts, with the header already pinned open; pulling stays
	 * blocked until completeHeaderRefresh, showHeaderPull or resetHeader runs.
	 */
	public static abstract interface HeaderRefreshListener {
		public abstract void onHeaderRefresh(PullToRefreshView view);
	}

	public static abstract interface FooterRefreshListener {
		public abstract void onFooterRefresh(PullToRefreshView view);
	}
}
