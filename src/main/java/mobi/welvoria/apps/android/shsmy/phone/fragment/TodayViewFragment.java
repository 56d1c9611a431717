/*
 * News screen whose list carries a pull header, a slideshow header for top news, and a footer, all
 * filled by loader threads. The slideshow shows newsList one item at a time. rebuildIndicators
 * creates one dot per item and shows the current one. showNews swaps in that item's image and
 * title, wrapping at both ends. Flings on the slideshow frame step forward or back, and a
 * near-still tap opens the current item's detail screen. Scroll callbacks reveal the footer or
 * header during a drag, and once the list is idle they start loadMore or reloadAll.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.NewsAdapter;
import mobi.welvoria.apps.android.shsmy.phone.ui.SHDynamicDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class TodayViewFragment extends BaseFragment implements
		GestureDetector.OnGestureListener, AbsListView.OnScrollListener {

	private View newsHeaderView;
	ListView listView;
	LinearLayout footerView;
	LinearLayout headerView;
	FrameLayout flipperContainer;
	ViewFlipper flipper;
	private TextView titleView;
	private LinearLayout indicatorContainer;
	private FrameLayout newsContainer;
	private LayoutInflater inflater;
	NewsAdapter adapter;

	ImageView[] indicators;
	/**
	 * Source for the slideshow. After rebuildIndicators, indicators holds one dot per entry, and
	 * showNews and onSingleTapUp both index the list with currentIndex.
	 */
	List<NewsInfo> newsList = new ArrayList<NewsInfo>();;

	private int currentIndex = 0;
	private final int flipDelay = 100;
	/**
	 * Cleared while showNews swaps slides and on pause or destroy; set again when a swap finishes
	 * and on resume.
	 */
	boolean flipping = false;

	/**
	 * Load-state flags. refresh clears the two loaded flags, while reloadAll and loadMore set the
	 * in-flight flags that block repeat requests until they are cleared.
	 */
	boolean topLoaded = false;
	boolean bottomLoaded = false;
	boolean refreshing = false;
	boolean headerLoading = false;
	boolean footerLoading = false;
	boolean moreLoading = false;

	/**
	 * Moves the content back through showNews first, then sets left-to-right animations before the
	 * flipper steps to its previous child.
	 */
	private void flipToPrevious() {
		showNews(currentIndex - 1);
		flipper.setInAnimation(getActivity(), R.anim.in_from_left);
		flipper.setOutAnimation(getActivity(), R.anim.out_to_right);
		flipper.showPrevious();
	}

	/**
	 * Builds a new slide and wraps the index: with 5 items, index -1 becomes 4 and index 5 becomes
	 * 0. The old dot is reset before currentIndex changes, so indicators must still cover the old
	 * index.
	 */
	private void showNews(int index) {
		flipping = false;
		View itemView = inflater.inflate(R.layout.flipper_ad_item, null);
		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.imgv_newapps);

		indicators[currentIndex].setImageResource(R.drawable.news);
		currentIndex = index;

		// wrap around at both ends of the list
		if (index < 0) {
			currentIndex = newsList.size() - 1;
		} else if (index > newsList.size() - 1) {
			currentIndex = 0;
		}
		indicators[currentIndex].setImageResource(R.drawable.news_sel);

		NewsInfo news = newsList.get(currentIndex);
		ImageCacheUtils.loadImageAsync(getActivity(), imageView,
				news.getImage());
		titleView.setText(news.getTitle());

		// Keeps at most two slides by dropping the oldest one before the new slide is appended as
		// the last child.
		if (flipper.getChildCount() > 1) {
			flipper.removeViewAt(0);
		}
		flipper.addView(itemView, flipper.getChildCount());

		flipping = true;
	}

	/**
	 * Each call starts a new TodayDelayedLoader thread with the given delay; nothing prevents
	 * overlapping calls.
	 */
	void fetchPreviousNews(long delayMillis) {
		new TodayDelayedLoader(this, delayMillis).start();
	}

	final void flipToNext() {
		showNews(currentIndex + 1);
		flipper.setInAnimation(getActivity(), R.anim.in_from_right);
		flipper.setOutAnimation(getActivity(), R.anim.out_to_left);
		flipper.showNext();
	}

	/**
	 * Each call starts a new TodayDelayedRefresher thread with the given delay; nothing prevents
	 * overlapping calls.
	 */
	final void fetchNextNews(long delayMillis) {
		new TodayDelayedRefresher(this, delayMillis).start();
	}

	/**
	 * Clears both loaded flags, then runs the news loader and the typed-news loader on separate
	 * threads at the same time, with no in-flight guard.
	 */
	private void refresh() {
		topLoaded = false;
		bottomLoaded = false;

		new TodayNewsLoader(this).start();
		new TodayTypedNewsLoader(this).start();
	}

	/**
	 * Starts the more-news loader only when none is marked as running.
	 */
	private void loadMore() {
		if (!moreLoading) {
			moreLoading = true;
			new TodayMoreNewsLoader(this).start();
		}
	}

	/**
	 * Guarded by refreshing: marks both header and footer as loading and starts both cache
	 * loaders. A second call does nothing until refreshing is cleared.
	 */
	private void reloadAll() {
		if (!refreshing) {
			refreshing = true;
			headerLoading = true;
			new TodayCacheLoader(this).start();
			footerLoading = true;
			new TodayCacheRefresher(this).start();
		}
	}

	/**
	 * Recreates the dot row from newsList, then clamps currentIndex. For example, 3 items with
	 * index 5 gives 2. An empty list gives 0 and returns before showNews, so newsContainer keeps
	 * its current visibility.
	 */
	final void rebuildIndicators() {
		if (newsList != null) {
			int count = newsList.size();

			try {
				indicatorContainer.removeAllViews();

				indicators = new ImageView[count];

				// All dots share one LayoutParams of 16 by 16, and these sizes are raw pixels, not
				// dp.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						16, 16);
				lp.gravity = Gravity.CENTER;
				for (int i = 0; i < count; i++) {
					ImageView imageView = new ImageView(getActivity());
					imageView.setLayoutParams(lp);
					imageView.setPadding(2, 2, 2, 2);

					indicators[i] = imageView;
					indicatorContainer.addView(imageView);
				}

				// Images are set only after every dot exists, and only the dot at currentIndex is
				// marked as selected.
				for (int j = 0; j < count; j++) {
					ImageView imageView = indicators[j];
					if (currentIndex == j) {
						imageView.setImageResource(R.drawable.news_sel);
					} else {
						imageView.setImageResource(R.drawable.news);
					}
				}
			} catch (Exception e) {
			}

			if (currentIndex > newsList.size() - 1) {
				currentIndex = Math.max(newsList.size() - 1, 0);
			}
			if (newsList.isEmpty()) {
				return;
			}
			showNews(currentIndex);
			newsContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * onDestroy removes any pending posts of this runnable from handler.
	 */
	Runnable autoFlipTask = new TodayTickRunnable(this);
	final Handler handler = new TodayMessageHandler(this);

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	View.OnClickListener itemClickListener = new NewsItemClickListener(this);
	private View.OnTouchListener touchListener = new TodayTouchListener(this);
	GestureDetector gestureDetector = new GestureDetector(getActivity(), this);

	/**
	 * The pull header is added before the slideshow header, so the pull header is list row 0, the
	 * slideshow is row 1, and the footer comes after the items.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.inflater = inflater;

		View view = inflater.inflate(R.layout.shdynamic_todayview, container,
				false);

		View hv = inflater.inflate(
				R.layout.list_header, null, false);
		listView = (ListView) view.findViewById(R.id.lstv_news);
		headerView = (LinearLayout) hv.findViewById(R.id.ll_header);
		listView.addHeaderView(hv);

		newsHeaderView = View.inflate(getActivity(),
				R.layout.todayview_bigimageitem, null);
		indicatorContainer = (LinearLayout) newsHeaderView
				.findViewById(R.id.shdt_img_num_con);
		flipperContainer = (FrameLayout) newsHeaderView
				.findViewById(R.id.imgv_news_cont);
		flipper = (ViewFlipper) newsHeaderView.findViewById(R.id.imgv_viewflipper);
		titleView = (TextView) newsHeaderView.findViewById(R.id.txtv_Title);
		newsContainer = (FrameLayout) newsHeaderView
				.findViewById(R.id.fltitle_con);

		// The slideshow frame starts hidden and receives touches through touchListener.
		flipperContainer.setOnTouchListener(this.touchListener);
		flipperContainer.setVisibility(View.GONE);

		listView.addHeaderView(newsHeaderView);

		View ll = inflater.inflate(
				R.layout.list_footer, null, false);
		footerView = (LinearLayout) ll.findViewById(R.id.ll_footer);
		listView.addFooterView(ll);

		listView.setOnScrollListener(this);

		// Loading starts each time the view is created.
		refresh();

		return view;
	}

	/**
	 * Stops flipping and removes pending autoFlipTask posts before destruction; any exception from
	 * the removal is ignored.
	 */
	@Override
	public void onDestroy() {
		flipping = false;
		try {
			handler.removeCallbacks(autoFlipTask);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	private float downX;
	private float downY;
	private float upX;
	private float upY;

	/**
	 * Records the press point, which onSingleTapUp compares against to tell a tap from a drag.
	 */
	@Override
	public boolean onDown(MotionEvent arg0) {
		downX = arg0.getX();
		downY = arg0.getY();
		return true;
	}

	/**
	 * A swipe counts only when its horizontal travel is more than one twentieth of the slideshow
	 * width. On a 720-pixel frame that is 36 pixels: a right-to-left swipe (positive offset) goes
	 * to the next item, and a left-to-right swipe goes to the previous one. Any exception leaves
	 * the fling reported as not handled.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float arg2,
			float arg3) {
		try {
			float offsetX = e1.getX() - e2.getX();
			if (Math.abs(offsetX) > (flipperContainer.getMeasuredWidth() / 20f)) {
				if (offsetX > 0) {
					flipToNext();
				} else {
					flipToPrevious();
				}
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public void onPause() {
		flipping = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		flipping = true;
		super.onResume();
	}

	private int firstVisibleItem = -1;
	private int lastVisibleItem = 0;

	/**
	 * Subtracts 2 rather than 1: first row 5 with 4 visible rows gives 5 + 4 - 2 = 7.
	 */
	@Override
	public void onScroll(AbsListView listView, int i, int j2, int k2) {
		this.firstVisibleItem = i;
		this.lastVisibleItem = i + j2 - 2;
	}

	/**
	 * Scroll gestures from the detector are not consumed.
	 */
	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	/**
	 * With 10 items, the rows are 0 for the pull header, 1 for the slideshow, 2 to 11 for the
	 * items, and 12 for the footer. A drag reveals the footer once lastVisibleItem reaches 8, or
	 * reveals the header at row 0.
	 */
	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
		if (adapter == null) {
			return;
		}
		if (lastVisibleItem >= adapter.getCount() - 2) {
			if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				if (footerView.getVisibility() == View.GONE) {
					footerView.setVisibility(View.VISIBLE);
				}
			}
		} else if (firstVisibleItem == 0) {
			if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				if (headerView.getVisibility() == View.GONE) {
					headerView.setVisibility(View.VISIBLE);
				}
			}
		}

		if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Idle with rows 9 to 12 visible gives 9 + 4 - 2 = 11 > 10, so a revealed footer
			// triggers loadMore. Rows 8 to 11 give 10, which does not trigger it.
			if (lastVisibleItem > adapter.getCount()) {
				if (footerView.getVisibility() == View.VISIBLE) {
					loadMore();
				}
			} else if (firstVisibleItem == 0) {
				if (headerView.getVisibility() == View.VISIBLE) {
					reloadAll();
				}
			}
		}
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	/**
	 * A tap counts only when it moved less than 3 pixels on both axes from onDown's point. It then
	 * opens the detail activity with the current item's fields, adding source and publish-time
	 * prefixes. It returns true for such a tap even when the item is null.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		boolean flag = false;

		this.upX = motionEvent.getX();
		this.upY = motionEvent.getY();

		// For example, down at (100, 50) and up at (102, 51) differ by 2 and 1, so this counts as
		// a tap.
		if (Math.abs(this.downX - this.upX) < 3 && Math.abs(this.downY - this.upY) < 3) {
			NewsInfo news = newsList.get(currentIndex);
			if (news != null) {
				String title = "今日看点";
				Intent localIntent = new Intent(getActivity(),
						SHDynamicDetailActivity.class);
				localIntent.putExtra("typetitle", title);
				localIntent.putExtra("title", news.getTitle());
				localIntent.putExtra("subtitle", news.getSubtitle());
				localIntent.putExtra("imgurl", news.getImage());
				localIntent.putExtra("detail", news.getText());
				localIntent.putExtra("from", "来源:" + news.getFrom());
				localIntent.putExtra("time", "发布于:" + news.getTimestamp());
				getActivity().startActivity(localIntent);
			}
			flag = true;
		}

		return flag;
	}
}
