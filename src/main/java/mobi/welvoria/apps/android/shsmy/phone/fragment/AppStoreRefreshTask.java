/*
 * Self-rescheduling runnable: while the fragment's running flag is set, it reloads page blocks,
 * the top-10 list and the month list, and it re-posts itself after AppConfig.blockInfoTime whether
 * or not the flag is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

final class AppStoreRefreshTask implements Runnable {

	AppStoreRefreshTask(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void run() {
		if (_f.running) {
			// 更新内容块信息
			_f.loadPage(20);

			// 更新应用列表
			_f.refreshTop10(0);

			// 更新精选应用
			_f.refreshMonth(0);
		}
		// 设置定时器
		_f.handler.postDelayed(this, AppConfig.blockInfoTime);
	}

	final AppStoreFragment _f;
}
