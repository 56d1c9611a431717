/*
 * Click handler for a PullToRefreshListView's load-more footer. When loading more is enabled, it
 * swaps the label for the progress indicator and asks the listener for more; otherwise the click
 * is ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{
	final PullToRefreshListView listView;

	RefreshClickListener(PullToRefreshListView listView){
		this.listView = listView;
	}
	@Override
	public void onClick(View v){
		if(listView.loadMoreEnabled){
			listView.loadMoreLabel.setVisibility(View.GONE);
			listView.loadMoreProgress.setVisibility(View.VISIBLE);
			listView.loadMoreListener.onLoadMore();
		}
	}
}
