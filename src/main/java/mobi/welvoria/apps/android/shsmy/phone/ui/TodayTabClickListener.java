/*
 * Switches SHDynamicActivity to the today tab. It colors the first tab as active and the publish
 * and tour tabs as inactive, then shows the today fragment and hides the others in one
 * transaction. The fragment is found by the tag "todayViewFragment" and is added to
 * sh_today_layout only when the manager does not hold it, so repeated clicks reuse one instance.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.TodayViewFragment;

/**
 * 切换到今日标签
 */
class TodayTabClickListener implements View.OnClickListener {
	
	final SHDynamicActivity activity ;

	TodayTabClickListener(SHDynamicActivity activity) {
		this.activity = activity ;
	}
	@Override
	public void onClick(View v) {
		//设置 选中的状态
		activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_active_fgcolor)); 
		// The active indicator is painted with the active foreground color.
		activity.homeIndicator.setBackgroundColor( activity.getResources().getColor(R.color.sh_tab_active_fgcolor)) ;
		
		//设置第2个tab
		activity.publishLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_inactive_fgcolor)); 
		activity.publishIndicator.setBackgroundColor(activity.getResources().getColor(R.color.sh_tab_inactive_bgcolor)) ;
		
		//设置第3个tab
		activity.tourLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_inactive_fgcolor)); 
		activity.tourIndicator.setBackgroundColor( activity.getResources().getColor(R.color.sh_tab_inactive_bgcolor)) ;
		
		//选中今日活动
		FragmentManager fragmentManager = activity.getSupportFragmentManager() ;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		// Looking up the fragment by tag also recovers an instance the manager kept across
		// recreation, when the field would otherwise start out null.
		activity.todayFragment = (TodayViewFragment)fragmentManager.findFragmentByTag("todayViewFragment") ;
		if (activity.todayFragment == null) {
			activity.todayFragment = new TodayViewFragment() ;
			transaction.add(R.id.sh_today_layout, activity.todayFragment, "todayViewFragment");
		} else {
			transaction.show(activity.todayFragment) ;
		}
		// Each sibling is hidden only if it exists, since tabs create their fragment on first
		// selection.
		if (activity.publishFragment != null) {
			transaction.hide(activity.publishFragment) ;
		}
		if (activity.tourFragment != null) {
			transaction.hide(activity.tourFragment) ;
		}
		// The show or add and both hides become visible together at commit.
		transaction.commit() ; // 提交Fragment改变 
	}
}
