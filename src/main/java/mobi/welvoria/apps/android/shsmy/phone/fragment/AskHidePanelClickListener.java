/*
 * Hides the question type panel on tap; AskShowPanelClickListener shows it again, and choosing a
 * category also hides it.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

class AskHidePanelClickListener implements View.OnClickListener {
	
	final AskFragment fragment;

	AskHidePanelClickListener(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	public void onClick(View paramView) {
		this.fragment.questionTypePanel.setVisibility(View.GONE);
	}
}
