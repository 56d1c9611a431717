/*
 * Saves the switch state into the user session's cache preferences under "LotteryisVisible".
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

class LotterySwitchListener implements CompoundButton.OnCheckedChangeListener {

	final SpreadActivity activity ;

	LotterySwitchListener(SpreadActivity spreadActivity) {
		this.activity = spreadActivity ;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs() ;
		// With no cache preferences, nothing is saved.
		if (prefs != null) {
			//保存抽奖是否显示
			SharedPreferences.Editor cacheEditor = prefs.edit() ;
			// The value is stored inverted, so a checked switch saves false.
			cacheEditor.putBoolean("LotteryisVisible", !isChecked) ;
			cacheEditor.commit() ;
		}
	}
}
