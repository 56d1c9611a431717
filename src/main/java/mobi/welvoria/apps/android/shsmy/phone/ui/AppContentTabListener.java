/*
 * Acts as the tab click handler for ActivityAppContent. It first hides the info, rating and
 * screenshot layouts, then reveals only the one that matches the clicked tab's id.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.views.OnTabItemClickListener;

/**
 *  应用内容 事件监听器
 */
class AppContentTabListener implements OnTabItemClickListener {
	
	final ActivityAppContent content ;

	AppContentTabListener(ActivityAppContent content) {
		this.content = content ;
	}

	@Override
	public void onItemClick(View v, int itemId) {
		//全部设置隐藏
		content.infoLayout.setVisibility(View.GONE) ;
		content.ratingLayout.setVisibility(View.GONE) ;
		content.screenshotLayout.setVisibility(View.GONE) ;
		
		if (itemId == R.layout.tab1) {
			//应用信息
			if (content.appInfo != null) {
				content.infoLayout.setVisibility(View.VISIBLE) ;
			} else {
				// Without app data the info area stays hidden but keeps its space in the layout.
				content.infoLayout.setVisibility(View.INVISIBLE) ;
			}
			
		} else if (itemId == R.layout.tab2) {
			//应用评价
			content.ratingLayout.setVisibility(View.VISIBLE) ;
			//开始加载 评分信息
			new AppDetailLoadTask(content, content.appId ).execute() ;
			
		} else if (itemId == R.layout.tab3) {
			//应用截图
			
			content.screenshotLayout.setVisibility(View.VISIBLE) ;
			
			// The refresh and next-page listeners are attached on every click of this tab, before
			// startRefresh, so the refresh that starts here goes through them.
			content.appList.setOnRefreshListener(new TaskStartCallback(this)); //这里是启动任务
			
			content.appList.setOnGetNextListener(new LoadMoreListener(this));
		
			content.appList.startRefresh(); //刷新数据
		}
		
	}
}
