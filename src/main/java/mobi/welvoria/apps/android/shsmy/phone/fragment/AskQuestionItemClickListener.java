/*
 * Opens QuestionDetailActivity for a tapped question, passing its id as a string and its username
 * as extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;

class AskQuestionItemClickListener implements
		AdapterView.OnItemClickListener {
	final AskFragment fragment;

	AskQuestionItemClickListener(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Intent localIntent = new Intent(this.fragment.getActivity(),
				QuestionDetailActivity.class);
		
		// The row position runs one ahead of questionList, so position 1 opens item 0; the id
		// becomes text by appending an empty string.
		localIntent.putExtra("questionId", this.fragment.questionList.get(paramInt - 1).getId()+"");
		localIntent.putExtra("questionUsername", this.fragment.questionList.get(paramInt - 1).getUsername());
		this.fragment.startActivity(localIntent);
	}
}
