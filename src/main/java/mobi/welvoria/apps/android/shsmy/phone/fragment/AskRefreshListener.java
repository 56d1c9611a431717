/*
 * Reloads questions from page 1; because it leaves loadingMore unset, LoadQuestionsTask replaces
 * the shown list rather than appending to it.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

/**
 * 提问刷新监听器
 */
class AskRefreshListener implements OnRefreshListener {
	final AskFragment fragment;
	
	AskRefreshListener(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.pageIndex = 1;

		new LoadQuestionsTask(this.fragment).execute(new Void[0]);
	}
}
