/*
 * Pages the latest-events list forward when its last row becomes visible, or shows a last-page
 * toast once LatestFragment.isLast is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LatestLastItemVisibleListener implements OnLastItemVisibleListener {
	final LatestFragment fragment;

	LatestLastItemVisibleListener(LatestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (fragment.isLast) {
			Toast.makeText(fragment.getActivity(), R.string.info_last_page,
					Toast.LENGTH_SHORT).show();
		} else {
			// The counter is incremented before the request, so the task reads the next page
			// number, for example 2 after the first page.
			fragment.mPageNum++;
			fragment.requestReportEvent();
		}
	}

}
