/*
 * Lists questions with only the title, category name and creation time in each row. setData and
 * setItems both replace the rows with the given list's elements, with null meaning empty, and call
 * notifyDataSetChanged directly.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class QuestionListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Owned by the adapter; the caller's lists are added into it rather than kept.
	 */
	private List<QuestionInfo> questions;

	public QuestionListAdapter(Activity activity) {
		this.activity = activity;
		questions = new ArrayList<QuestionInfo>();
	}

	public void setData(List<QuestionInfo> list) {
		setItems(list);
	}

	public void setItems(List<QuestionInfo> list) {
		questions.clear();
		if (list != null)
			questions.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return questions.size();
	}

	public Object getItem(int position) {
		return questions.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		QuestionListViewHolder holder;

		// The children are looked up once for each inflated view and kept in the holder tag for
		// recycled rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.item_mine_question_answer, null);
			holder = new QuestionListViewHolder(this);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.textviewTitle4ItemMine));
			holder.classNameView = ((TextView) convertView
					.findViewById(R.id.textviewCategory4ItemMine));
			holder.createTimeView = ((TextView) convertView
					.findViewById(R.id.textviewDate4ItemMine));
			convertView.setTag(holder);
		} else {
			holder = (QuestionListViewHolder) convertView.getTag();
		}

		holder.titleView.setText(this.questions.get(position).getTitle());
		holder.classNameView.setText(this.questions.get(position).getClass_name());
		holder.createTimeView.setText(this.questions.get(position).getCreatetime());
		return convertView;
	}
}
