package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one question-type row's views; it is stored as the row's tag.
 */
final class QuestionTypeViewHolder {
	TextView nameView;
	ImageView iconView;
	
	LinearLayout backgroundLayout;
	
	final QuestionTypeAdapter adapter;
	
	QuestionTypeViewHolder(QuestionTypeAdapter questionTypeAdapter){
		this.adapter = questionTypeAdapter;
	}
}
