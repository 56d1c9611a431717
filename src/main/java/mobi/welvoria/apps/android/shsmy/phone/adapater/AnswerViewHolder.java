/*
 * Caches the five child views of one answer row so AnswerListAdapter.getView need not look them up
 * again.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.TextView;

final class AnswerViewHolder {
	TextView usernameView;
	TextView timeView;
	TextView bodyView;
	TextView adoptView;
	ImageView portraitView;
	final AnswerListAdapter adapter;

	AnswerViewHolder(AnswerListAdapter adapter) {
		this.adapter = adapter;
	}
}
