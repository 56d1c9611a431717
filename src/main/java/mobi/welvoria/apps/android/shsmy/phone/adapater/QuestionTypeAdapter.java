/*
 * Lists QuestionTypeInfo names in the item_question_type layout, with child views cached in a
 * QuestionTypeViewHolder stored as the row tag. The row whose name is exactly 全部分类 gets the
 * selected background color and a hidden icon; every other row shows its icon on white. The list
 * starts empty and is filled by setItems, which ignores null.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class QuestionTypeAdapter extends BaseAdapter {
	private Activity activity;
	private List<QuestionTypeInfo> items = new ArrayList<QuestionTypeInfo>();

	public QuestionTypeAdapter(Activity activity) {
		super();
		this.activity = activity;
	}
	
	public void setItems(List<QuestionTypeInfo> items){
		if(items != null){
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		QuestionTypeViewHolder holder = null;

		// Testing convertView here is the same as testing v, which was just set from it.
		if (convertView == null) {
			v = LayoutInflater.from(activity).inflate(
					R.layout.item_question_type, null);
			holder = new QuestionTypeViewHolder(this);

			holder.nameView = (TextView) v
					.findViewById(R.id.textView_question_name);
			holder.iconView = (ImageView) v
					.findViewById(R.id.imageView_question_icon);
			holder.backgroundLayout = (LinearLayout) v
					.findViewById(R.id.questionTypeLayout);

			v.setTag(holder);
		} else {
			holder = (QuestionTypeViewHolder) v.getTag();
		}

		String text = items.get(position).getName();
		holder.nameView.setText(text);

		if (text.equals("全部分类")) {
			// INVISIBLE rather than GONE keeps the icon's space, so the text lines up with the
			// other rows.
			holder.iconView.setVisibility(View.INVISIBLE);

			holder.backgroundLayout.setBackgroundColor(activity
					.getResources().getColor(R.color.questionTypeSelected));
		} else {
			// Both branches set the icon and background because a recycled row may still carry the
			// other state.
			holder.iconView.setVisibility(View.VISIBLE);
			
			holder.backgroundLayout.setBackgroundColor(activity
					.getResources().getColor(R.color.white));
		}

		return v;
	}
}
