package mobi.welvoria.apps.android.shsmy.phone.views;

/**
 * Called by PullToRefreshListView when the "load more" footer is tapped.
 */
public interface LoadMoreListener {
	void onLoadMore();
}
