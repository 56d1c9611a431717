/*
 * Caches the name, title, time, answer count, category and portrait views of one question row so
 * QuestionAdapter can reuse them.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.TextView;

final class QuestionViewHolder {
	TextView usernameView;
	TextView titleView;
	TextView createTimeView;
	TextView answerCountView;
	TextView classNameView;
	ImageView portraitView;
	final QuestionAdapter adapter;

	QuestionViewHolder(QuestionAdapter adapter) {
		this.adapter = adapter;
	}
}
