/*
 * Lists app comments; each row shows a star rating, the commenter's login name after a fixed
 * prefix, the review time and the comment text. The constructor and setItems replace all rows, and
 * appendItems adds rows to the end. Both setters redraw through refresh, which posts
 * NotifyRunnable to run on the activity's UI thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppCommentInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.RatingStars;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class AppListAdapter extends BaseAdapter {
	/**
	 * Public, so callers may change it directly; the list redraws only after refresh or another
	 * notification.
	 */
	public List<AppCommentInfo> comments = new ArrayList<AppCommentInfo>();
	private Activity activity;

	public AppListAdapter(Activity activity, List<AppCommentInfo> list) {
		this.activity = activity;
		this.comments.clear();
		if (list != null)
			this.comments.addAll(list);
	}

	public AppCommentInfo getComment(int position) {
		return this.comments.get(position);
	}

	/**
	 * A null list clears all rows and still redraws.
	 */
	public void setItems(List<AppCommentInfo> list) {
		this.comments.clear();
		if (list != null)
			this.comments.addAll(list);
		refresh();
	}

	/**
	 * A null list adds nothing but still triggers a redraw.
	 */
	public void appendItems(List<AppCommentInfo> list) {
		if (list != null)
			this.comments.addAll(list);
		refresh();
	}

	public int getCount() {
		return this.comments.size();
	}

	public Object getItem(int position) {
		return getComment(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position,
			View convertView, ViewGroup parent) {
		ListItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_app_comment,
					null);
			holder = new ListItemHolder(this);
			holder.titleView = ((TextView) convertView.findViewById(R.id.txtCommentsName));
			holder.subtitleView = ((TextView) convertView
					.findViewById(R.id.txtCommentsTime));
			// Despite its name, timeView receives the comment body, and subtitleView receives the
			// review time.
			holder.timeView = ((TextView) convertView.findViewById(R.id.txtCommentsDetail));
			holder.layout = ((LinearLayout) convertView
					.findViewById(R.id.linelayoutCommentScore));
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		// The score is passed in its string form; for example, a score of 4 becomes "4".
		RatingStars.showStars(holder.layout,
				String.valueOf(this.comments.get(position)
						.getScore()), this.activity);
		holder.titleView.setText("来自:"
				+ this.comments.get(position)
						.getUserLoginname());
		holder.subtitleView.setText(this.comments
				.get(position).getReviewTime());
		holder.timeView.setText(this.comments.get(position)
				.getComment());
		return convertView;
	}

	public void refresh() {
		this.activity.runOnUiThread(new NotifyRunnable(this));
	}
}
