/*
 * Lists questions; each row shows the asker's name, the title parsed as HTML, the creation time,
 * the answer count with a fixed suffix, the category name and a portrait. setData and setItems
 * both replace all rows with the given list's elements and redraw at once by calling
 * notifyDataSetChanged directly, so they belong on the UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class QuestionAdapter extends BaseAdapter {
	/**
	 * Public; direct changes show only after notifyDataSetChanged.
	 */
	public List<QuestionInfo> questions = new ArrayList<QuestionInfo>();
	private Activity activity;

	public QuestionAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Behaves exactly like setItems.
	 */
	public void setData(List<QuestionInfo> list) {
		setItems(list);
	}

	public void setItems(List<QuestionInfo> list) {
		this.questions.clear();
		// A null list leaves the adapter empty.
		if (list != null)
			this.questions.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.questions.size();
	}

	public Object getItem(int position) {
		return this.questions.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		QuestionViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_ask_ans_question_answer,
					null);
			holder = new QuestionViewHolder(this);
			holder.usernameView = ((TextView) convertView
					.findViewById(R.id.textviewUserName4ItemAskans));
			holder.titleView = ((TextView) convertView.findViewById(R.id.textviewQTitle4ItemAskans));
			holder.createTimeView = ((TextView) convertView
					.findViewById(R.id.textviewDate4ItemAskans));
			holder.answerCountView = ((TextView) convertView
					.findViewById(R.id.textviewAnsCount4ItemAskans));
			holder.classNameView = ((TextView) convertView
					.findViewById(R.id.textviewQCatogery4ItemAskans));
			holder.portraitView = ((ImageView) convertView
					.findViewById(R.id.imageviewHead4ItemAskans));
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}
		holder.usernameView.setText(this.questions
				.get(position).getUsername());
		// Html.fromHtml turns markup in the title into styled text, so tags are rendered rather
		// than shown as text.
		holder.titleView.setText(Html
				.fromHtml(this.questions.get(position)
						.getTitle()));
		holder.createTimeView.setText(this.questions
				.get(position).getCreatetime());
		// Example: an answer count of 3 shows as "3" followed by the fixed suffix.
		holder.answerCountView.setText(this.questions
				.get(position).getAnswer_count() + "个回答");
		holder.classNameView.setText(this.questions
				.get(position).getClass_name());
		String portrait = this.questions.get(position)
				.getPortrait_question();
		// An empty portrait clears the image so that a recycled row drops the previous asker's
		// picture.
		if (!"".equals(portrait))
			ImageCacheUtils.loadImageAsync(this.activity,
					holder.portraitView, portrait);
		else
			holder.portraitView.setImageDrawable(null);
		return convertView;
	}
}
