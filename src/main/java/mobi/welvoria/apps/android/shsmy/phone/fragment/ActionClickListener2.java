package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

	final ActionFragment fragment;
	
	
	ActionClickListener2(ActionFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public void onClick(View v) {
		fragment.openWebPage(fragment.surveyTypeLabel, fragment.surveyUrl);
	}
}
