/*
 * Handles a click by passing the fragment's current surveyTypeLabel and surveyUrl to its
 * openWebPage.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

class ActionSurveyClickListener implements View.OnClickListener {

	final ActionFragment fragment;
	
	
	ActionSurveyClickListener(ActionFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public void onClick(View v) {
		fragment.openWebPage(fragment.surveyTypeLabel, fragment.surveyUrl);
	}
}
