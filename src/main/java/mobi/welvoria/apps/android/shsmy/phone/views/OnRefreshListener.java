package mobi.welvoria.apps.android.shsmy.phone.views;

/**
 * Called by PullToRefreshListView when the list is pulled down or a refresh is started.
 */
public interface OnRefreshListener {
	void onRefresh();
}
