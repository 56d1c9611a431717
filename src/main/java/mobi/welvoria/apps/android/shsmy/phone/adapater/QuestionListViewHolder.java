/*
 * Caches the title, time and category views of one row so QuestionListAdapter can reuse them.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.TextView;

final class QuestionListViewHolder {
	TextView titleView;
	TextView createTimeView;
	TextView classNameView;
	final QuestionListAdapter adapter;

	QuestionListViewHolder(QuestionListAdapter adapter) {
		this.adapter = adapter;
	}
}
