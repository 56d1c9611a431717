/*
 * Stores the tapped index as the fragment's queryMode and refreshes the list; LoadQuestionsTask
 * maps 0, 1 and 2 to fetchQuestions, fetchQuestionsByTime and fetchQuestionsByFocus.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

class AskCategoryDialogListener implements DialogInterface.OnClickListener {
	final AskCategoryClickListener parent;

	AskCategoryDialogListener(AskCategoryClickListener categoryClickListener) {
		super();
		this.parent = categoryClickListener;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.parent.fragment.queryMode = paramInt;
		this.parent.fragment.questionListView.refresh();
	}
}
