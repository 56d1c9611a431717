/*
 * Shows a dialog listing the fragment's queryModeNames; AskCategoryDialogListener handles the
 * chosen index by setting the query mode and refreshing the questions.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.app.AlertDialog;
import android.view.View;

class AskCategoryClickListener implements View.OnClickListener {
	final AskFragment fragment;

	AskCategoryClickListener(AskFragment askFragment) {
		super();
		this.fragment = askFragment;
	}

	public void onClick(View paramView) {
		new AlertDialog.Builder(this.fragment.getActivity())
				.setTitle("分类列表")
				.setItems(this.fragment.queryModeNames, new AskCategoryDialogListener(this))
				.create().show();
	}
}
