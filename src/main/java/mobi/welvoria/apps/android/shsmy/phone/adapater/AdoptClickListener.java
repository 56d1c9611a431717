/*
 * Click handler bound to one answer row; a click passes that row's answer id to the adapter's
 * activity through loadAnswers.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.view.View;

class AdoptClickListener implements View.OnClickListener {
	final AnswerListAdapter adapter;
	private String answerId;

	public AdoptClickListener(AnswerListAdapter adapter, String answerId) {
		this.adapter = adapter;
		this.answerId = answerId;
	}

	public void onClick(View view) {
		this.adapter.activity.loadAnswers(this.answerId);
	}
}
