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

	private boolean mQuestionOpen = true;
	private boolean mAnswerEnabled = true;

	public void setQuestionOpen(boolean open) {
		mQuestionOpen = open;
		setActive(mQuestionOpen && mAnswerEnabled);
	}

	public void setAnswerEnabled(boolean enabled) {
		mAnswerEnabled = enabled;
		setActive(mQuestionOpen && mAnswerEnabled);
	}
}
