/*
 * Switches SHDynamicActivity to the publish tab. It marks the second tab as active and the other
 * two as inactive, then shows the publish fragment and hides the today and tour fragments in a
 * single transaction. The fragment is looked up by its tag and added to sh_today_layout only when
 * absent, so repeated clicks reuse one instance.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.fragment.ShPublishFragment;

/**
 * 切换到发布标签
 */
class PublishTabClickListener  implements View.OnClickListener {
	
	final SHDynamicActivity activity ;
	
	PublishTabClickListener(SHDynamicActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void onClick(View v) {
		//设置 选中的状态
		//设置第1个tab
		activity.homeLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_inactive_fgcolor)); 
		activity.homeIndicator.setBackgroundColor(activity.getResources().getColor(R.color.sh_tab_inactive_bgcolor)) ;
		
		//设置第2个tab
		activity.publishLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_active_fgcolor)); 
		// The active indicator uses the active foreground color, not a background color.
		activity.publishIndicator.setBackgroundColor(activity.getResources().getColor(R.color.sh_tab_active_fgcolor)) ;
		
		//设置第3个tab
		activity.tourLabel.setTextColor(activity.getResources().getColor(R.color.sh_tab_inactive_fgcolor)); 
		activity.tourIndicator.setBackgroundColor(activity.getResources().getColor(R.color.sh_tab_inactive_bgcolor)) ;
		//选中发布
		FragmentManager fragmentManager = activity.getSupportFragmentManager() ;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		// Looking up the fragment by tag picks up an instance the fragment manager already holds,
		// even after the activity is recreated and the field starts out null.
		activity.publishFragment = (ShPublishFragment)fragmentManager.findFragmentByTag("shPublishFragment") ;
		if (activity.publishFragment == null) {
			activity.publishFragment = new ShPublishFragment() ;
			transaction.add(R.id.sh_today_layout, activity.publishFragment, "shPublishFragment");
		} else {
			transaction.show(activity.publishFragment) ;
		}
		// The other fragments are hidden only if they were created, since they are created on
		// their first selection.
		if (activity.todayFragment != null) {
			transaction.hide(activity.todayFragment) ;
		}
		if (activity.tourFragment != null) {
			transaction.hide(activity.tourFragment) ;
		}
		// The add or show and both hides take effect together when the transaction is committed.
		transaction.commit() ; // 提交Fragment改变
	}
	
}
