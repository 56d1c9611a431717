/*
 * Backs the answer list of a QuestionDetailActivity; each row shows an answer's user, body, time,
 * portrait and an adopt control. setAnswers replaces the rows and redraws. setOwner and setActive
 * only store flags that getView reads on the next bind, so they do not redraw by themselves. A row
 * is marked adopted when its goodanswer field equals "1". Otherwise, when the viewer is the owner
 * and the question is active, the row gets a clickable adopt control that hands the answer id to
 * the activity through AdoptClickListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QueAnsInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class AnswerListAdapter extends BaseAdapter {
	private List<QueAnsInfo> answers = new ArrayList<QueAnsInfo>();
	/**
	 * Package-visible so AdoptClickListener can reach the activity through the adapter.
	 */
	QuestionDetailActivity activity;
	private boolean owner = false;
	private boolean active = false;

	public AnswerListAdapter(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null list is ignored and the current rows stay; otherwise the elements go into the
	 * adapter's own list, so later changes to the caller's list do not show up here.
	 */
	public void setAnswers(List<QueAnsInfo> list) {
		if (list != null) {
			this.answers.clear();
			this.answers.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void setOwner(boolean owner) {
		this.owner = owner;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getCount() {
		return this.answers.size();
	}

	public Object getItem(int position) {
		return this.answers.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0L;
	}

	public View getView(final int position, View convertView,
			ViewGroup parent) {
		AnswerViewHolder holder;
		// Only a fresh view is inflated and searched for its children; recycled views reuse the
		// holder stored as their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_detail_question_and_answer,
					null);
			holder = new AnswerViewHolder(this);
			holder.usernameView = ((TextView) convertView
					.findViewById(R.id.textviewUserName4ItemDetail));
			holder.bodyView = ((TextView) convertView.findViewById(R.id.textviewContentItemDetail));
			holder.timeView = ((TextView) convertView.findViewById(R.id.textviewDate4ItemDetail));
			holder.adoptView = ((TextView) convertView.findViewById(R.id.textviewGoodansItemDetail));
			holder.portraitView = ((ImageView) convertView
					.findViewById(R.id.imageviewHead4ItemDetail));
			convertView.setTag(holder);
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}
		holder.usernameView.setText(this.answers.get(position)
				.getUsername());
		holder.bodyView.setText(this.answers.get(position)
				.getBody());
		holder.timeView.setText(this.answers.get(position)
				.getCreatetime());
		// Example: goodanswer "1" shows the lit icon with no click handler; "0" with owner and
		// active both true shows the dark icon with a click handler; "0" otherwise hides the
		// control. Each branch sets the listener because recycled rows may still hold the previous
		// row's listener.
		if ("1".equals(this.answers.get(position).getGoodanswer())) {
			Drawable adoptedDrawable = this.activity.getResources()
					.getDrawable(R.drawable.icon_good_light);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// to its minimum size.
			adoptedDrawable.setBounds(0, 0,
					adoptedDrawable.getMinimumWidth(),
					adoptedDrawable.getMinimumHeight());
			holder.adoptView.setCompoundDrawables(adoptedDrawable, null, null,
					null);
			holder.adoptView.setOnClickListener(null);
			holder.adoptView.setVisibility(View.VISIBLE);
		} else if ((this.owner) && (this.active)) {
			holder.adoptView.setVisibility(View.VISIBLE);
			Drawable adoptDrawable = this.activity.getResources()
					.getDrawable(R.drawable.icon_good_dark);
			adoptDrawable.setBounds(0, 0,
					adoptDrawable.getMinimumWidth(),
					adoptDrawable.getMinimumHeight());
			holder.adoptView.setCompoundDrawables(adoptDrawable, null, null,
					null);
			holder.adoptView.setOnClickListener(new AdoptClickListener(this,String.valueOf(this.answers.get(position)
					.getId())));
		} else {
			holder.adoptView.setOnClickListener(null);
			holder.adoptView.setVisibility(View.GONE);
		}
		String portrait = this.answers.get(position)
				.getPortrait_answer();
		// An empty portrait clears the image so that a recycled row does not keep another answer's
		// picture.
		if (!"".equals(portrait))
			ImageCacheUtils.loadImageAsync(this.activity,
					holder.portraitView, portrait);
		else
			holder.portraitView.setImageDrawable(null);
		return convertView;
	}
}
