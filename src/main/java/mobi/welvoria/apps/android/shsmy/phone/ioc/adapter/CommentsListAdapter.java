/*
 * Holds its own copy of the comments and draws each in the platform two-line row: name and date
 * first, content second. addList and clearList change the data without notifying the list, so rows
 * update only after notifyDataSetChanged.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskComment;

/**
 * Rows of comments on an event: who and when, then the text.
 */
public class CommentsListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<TaskComment> list = new ArrayList<TaskComment>();

	public CommentsListAdapter(Context context, List<TaskComment> comments) {
		this.inflater = LayoutInflater.from(context);
		// The given list is copied, so later changes to it leave the rows alone; a null list
		// throws here.
		this.list.addAll(comments);
	}

	public void addList(List<TaskComment> comments) {
		list.addAll(comments);
	}

	public void clearList() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TaskComment getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the comment's own id, not its position.
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows handed back by the list are reused; only new rows are inflated.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// A null date shows as empty, leaving the name followed by two spaces.
		TaskComment comment = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(
				comment.getName() + "  " + (comment.getCommentDate() == null ? "" : comment.getCommentDate()));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(comment.getContent());
		return convertView;
	}
}
