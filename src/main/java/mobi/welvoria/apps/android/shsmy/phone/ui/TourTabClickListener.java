/*
 * Switches SHDynamicActivity to the tour tab. It colors the third tab as active and the first two
 * as inactive, then shows the tour fragment and hides the today and publish fragments in one
 * transaction. The fragment is found by the tag "tourFragment" and is added to sh_today_layout
 * only on first use, so later clicks show the same instance.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.TourFragment;

/**
 * 切换到旅游标签
 */
class TourTabClickListener implements View.OnClickListener {
	
	final SHDynamicActivity activity ;
	
	
	TourTabClickListener(SHDynamicActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void onClick(View v) {
		//设置 选中的状态
		//设置第1个tab
		activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_inactive_fgcolor)); 
		activity.homeIndicator.setBackgroundColor(activity.getResources().getColor(R.color.sh_tab_inactive_bgcolor)); 
		
		//设置第2个tab
		activity.publishLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_inactive_fgcolor)); 
		activity.publishIndicator.setBackgroundColor(activity.getResources().getColor(R.color.sh_tab_inactive_bgcolor)) ;
		
		//设置第3个tab
		activity.tourLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_active_fgcolor)); 
		// Like the other tab handlers, the active indicator uses the active foreground color.
		activity.tourIndicator.setBackgroundColor(activity.getResources().getColor(R.color.sh_tab_active_fgcolor)) ;
		
		//选中旅游
		FragmentManager fragmentManager = activity.getSupportFragmentManager() ;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		// The tag lookup runs before any add, so a fragment the manager restored is reused rather
		// than duplicated.
		activity.tourFragment = (TourFragment)fragmentManager.findFragmentByTag("tourFragment") ;
		if (activity.tourFragment == null) {
			activity.tourFragment = new TourFragment() ;
			transaction.add(R.id.sh_today_layout, activity.tourFragment, "tourFragment");
		} else {
			transaction.show(activity.tourFragment) ;
		}
		// Fragments for tabs never opened are null and are skipped rather than hidden.
		if (activity.todayFragment != null) {
			transaction.hide(activity.todayFragment) ;
		}
		if (activity.publishFragment != null) {
			transaction.hide(activity.publishFragment) ;
		}
		// All visibility changes in this transaction apply together at commit.
		transaction.commit() ; // 提交Fragment改变
	}
	
}
