/*
 * Opens QuestionDetailActivity for the tapped search result, passing the question's id as a string
 * and its username taken from the fragment's questions list.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchFragment fragment;

	SearchItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header, so position 1 is questions index 0.
		Intent intent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
		// Tapping position 3 reads questions index 2; the id is sent as text, so the extra is a
		// String.
		intent.putExtra("questionId", String.valueOf(fragment.questions.get(position - 1).getId()));
		intent.putExtra("questionUsername", fragment.questions.get(position - 1).getUsername());
		fragment.startActivity(intent);
	}
}
