/*
 * Hides the soft keyboard through the activity decor view's window token, then empties the search
 * box; getActivity() is dereferenced, so the fragment must be attached.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

class CommunityClearSearchClickListener implements
		View.OnClickListener {
	
	final CommunityFragment fragment;

	CommunityClearSearchClickListener(CommunityFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onClick(View paramView) {
		// 清空搜索文本
		this.fragment.inputMethodManager
				.hideSoftInputFromWindow(this.fragment.getActivity()
						.getWindow().getDecorView().getWindowToken(), 0);
		this.fragment.searchEdit.setText("");
	}
}
