/*
 * Shows the question type panel on tap; AskHidePanelClickListener hides it again, and so does
 * choosing a category.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

class AskShowPanelClickListener implements View.OnClickListener {
	final AskFragment fragment;

	AskShowPanelClickListener(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	public void onClick(View paramView) {
		this.fragment.questionTypePanel.setVisibility(View.VISIBLE);
	}
}
