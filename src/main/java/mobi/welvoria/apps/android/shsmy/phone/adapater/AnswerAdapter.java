package mobi.welvoria.apps.android.shsmy.phone.adapater;

import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;

/**
 * The answer list of QuestionDetailActivity. Adopting an answer is offered while the question is
 * open and answering is enabled (AnswerListAdapter's active flag).
 */
public class AnswerAdapter extends AnswerListAdapter {
	public AnswerAdapter(QuestionDetailActivity activity) {
		super(activity);
	}

	public void setQuestionOpen(boolean open) {
		setActive(open);
	}

	public void setAnswerEnabled(boolean enabled) {
		setActive(enabled);
	}
}
