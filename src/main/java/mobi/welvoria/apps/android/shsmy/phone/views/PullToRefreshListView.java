/*
 * Adds a collapsible header and footer around the list rows. onTouchEvent turns a downward drag
 * from the top into header text and, on release past pullDistance, a refresh that the caller ends
 * with onRefreshComplete or onLoadComplete. The footer shows only while load-more is enabled, and
 * onLoadMoreComplete resets its label or shows a retry text. Many setters are alternate names for
 * the same few switches.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down header that calls OnRefreshListener.onRefresh and a "load more"
 * footer whose tap calls LoadMoreListener.onLoadMore (see RefreshClickListener).
 */
public class PullToRefreshListView extends ListView {
	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新...";
	private static final String TEXT_MORE = "点击加载更多";
	private static final String TEXT_FAILED = "加载失败，点击重试";

	private LinearLayout headerContent;
	private TextView refreshLabel;
	private ProgressBar refreshProgress;
	private LinearLayout footerContent;
	/**
	 * Package-private so other classes in this package can reach the footer views and listener.
	 */
	TextView loadMoreLabel;
	ProgressBar loadMoreProgress;

	private OnRefreshListener refreshListener;
	LoadMoreListener loadMoreListener;

	/**
	 * Starts false, so the footer is hidden until load-more is enabled.
	 */
	boolean loadMoreEnabled = false;
	private boolean refreshEnabled = true;
	private boolean refreshing = false;
	/**
	 * When false, every touch is swallowed while refreshing.
	 */
	private boolean scrollingWhileRefreshing = true;
	private boolean pulling = false;
	/**
	 * True once the drag passes pullDistance; only then does lifting the finger refresh.
	 */
	private boolean releaseToRefresh = false;
	/**
	 * Y where the current pull began, in view pixels.
	 */
	private float downY;
	private int pullDistance;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// 12dp converted to pixels; the pull threshold is six of these, 72dp. Example: at density
		// 2, pad is 24 and pullDistance 144 pixels.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		pullDistance = pad * 6;

		LinearLayout header = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerContent.setPadding(pad, pad, pad, pad);
		refreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		refreshLabel = new TextView(context);
		refreshLabel.setPadding(pad, 0, 0, 0);
		headerContent.addView(refreshProgress);
		headerContent.addView(refreshLabel);
		// The wrapper stays in the list while headerContent toggles between GONE and VISIBLE, so
		// hiding it collapses the header row.
		header.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		headerContent.setVisibility(View.GONE);
		// Added as non-selectable, so the header row is not treated as a clickable item.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setPadding(pad, pad, pad, pad);
		loadMoreProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreLabel = new TextView(context);
		loadMoreLabel.setText(TEXT_MORE);
		footerContent.addView(loadMoreProgress);
		footerContent.addView(loadMoreLabel);
		// Only the inner content is clickable, and it is GONE while load-more is off.
		footerContent.setOnClickListener(new RefreshClickListener(this));
		footer.addView(footerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footerContent.setVisibility(View.GONE);
		addFooterView(footer, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnGetNextListener(LoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	/**
	 * Shows or hides the "load more" footer.
	 */
	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		footerContent.setVisibility(enabled ? View.VISIBLE : View.GONE);
		if (enabled) {
			// Enabling also clears an earlier failure text and hides the spinner.
			loadMoreLabel.setText(TEXT_MORE);
			loadMoreLabel.setVisibility(View.VISIBLE);
			loadMoreProgress.setVisibility(View.GONE);
		}
	}

	public void setGetNextEnabled(boolean enabled) {
		setLoadMoreEnabled(enabled);
	}

	public void setHasMore(boolean hasMore) {
		setLoadMoreEnabled(hasMore);
	}

	/**
	 * Turns the pull-down refresh on or off.
	 */
	public void setRefreshEnabled(boolean enabled) {
		// Only gates touch handling; startRefresh still works when off.
		refreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		setLoadMoreEnabled(enabled);
	}

	public void setPullRefreshEnabled(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshing = enabled;
	}

	/**
	 * Shows the header's refreshing state and calls onRefresh.
	 */
	public void startRefresh() {
		setRefreshing(true);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void refresh() {
		startRefresh();
	}

	/**
	 * Shows or hides the header's refreshing state only; no listener is called.
	 */
	public void setRefreshing(boolean on) {
		refreshing = on;
		releaseToRefresh = false;
		if (on) {
			refreshLabel.setText(TEXT_REFRESHING);
			refreshProgress.setVisibility(View.VISIBLE);
			headerContent.setVisibility(View.VISIBLE);
			// Scrolls to the first row so the refreshing header is on screen.
			setSelection(0);
		} else {
			headerContent.setVisibility(View.GONE);
		}
	}

	/**
	 * Ends the refresh; success is not shown differently.
	 */
	public void onRefreshComplete(boolean success) {
		setRefreshing(false);
	}

	/**
	 * Ends a load-more; after a failure the footer offers a retry.
	 */
	public void onLoadMoreComplete(boolean success) {
		// Footer visibility is left unchanged; only the spinner and label are reset.
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreLabel.setVisibility(View.VISIBLE);
		loadMoreLabel.setText(success ? TEXT_MORE : TEXT_FAILED);
	}

	public void setRefreshComplete(boolean success) {
		onRefreshComplete(success);
	}

	public void setLoadMoreComplete(boolean success) {
		onLoadMoreComplete(success);
	}

	/**
	 * Ends whichever of refresh and load-more is running.
	 */
	public void onLoadComplete(boolean success) {
		// Both run whichever load was active, so the header hides and the footer label resets.
		onRefreshComplete(success);
		onLoadMoreComplete(success);
	}

	public void setLoadComplete(boolean success) {
		onLoadComplete(success);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Swallowed events never reach the ListView, so the list cannot scroll.
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		// While refreshing, or with pulling off, the ListView handles touches alone.
		if (!refreshEnabled || refreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull counts only when the header row is the first visible one as the gesture
			// starts.
			pulling = getFirstVisiblePosition() == 0;
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Reaching the top mid-gesture starts a pull from the current y, so the distance is
			// measured from there.
			if (!pulling && getFirstVisiblePosition() == 0) {
				pulling = true;
				downY = ev.getY();
			}
			if (pulling) {
				float dy = ev.getY() - downY;
				if (dy > 0) {
					// Example: with pullDistance 144, dy 100 shows the pull text and dy 150 the
					// release text.
					releaseToRefresh = dy >= pullDistance;
					refreshLabel.setText(releaseToRefresh ? TEXT_RELEASE : TEXT_PULL);
					refreshProgress.setVisibility(View.GONE);
					headerContent.setVisibility(View.VISIBLE);
				} else {
					// Dragging back up hides the header and drops the release state.
					releaseToRefresh = false;
					headerContent.setVisibility(View.GONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture never refreshes, even past the threshold.
			boolean start = pulling && releaseToRefresh && ev.getAction() == MotionEvent.ACTION_UP;
			pulling = false;
			releaseToRefresh = false;
			if (start) {
				startRefresh();
			} else {
				headerContent.setVisibility(View.GONE);
			}
			break;
		}
		// Always passed on, so the list keeps scrolling while the header text updates.
		return super.onTouchEvent(ev);
	}
}
