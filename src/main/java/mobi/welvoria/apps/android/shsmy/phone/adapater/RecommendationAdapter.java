/*
 * Builds rows showing each recommendation's name, with a click listener for that item on every
 * row. The same list goes to ArrayAdapter and into the items field, so count and row content come
 * from one list.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityRecommendationInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class RecommendationAdapter extends ArrayAdapter<CommunityRecommendationInfo> {

	Context context;
	/**
	 * The constructor replaces this initial list with the caller's list itself, not a copy.
	 */
	private List<CommunityRecommendationInfo> items = new ArrayList<CommunityRecommendationInfo>();

	public RecommendationAdapter(Context context, ArrayList<CommunityRecommendationInfo> items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendationViewHolder holder = null;
		
		// A new row gets its name view cached in a holder stored as the tag; a recycled row reads
		// that holder back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_recommendation, null);
			holder = new RecommendationViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.TextView_Recommendation_Name);
			convertView.setTag(holder);
		} else {
			holder = (RecommendationViewHolder) convertView.getTag();
		}

		CommunityRecommendationInfo item = items.get(position);
		
		holder.nameView.setText(item.getName());

		// A fresh listener is set on each bind because a recycled row may now show a different
		// item; it replaces the earlier one.
		convertView.setOnClickListener(new RecommendationClickListener(this, item));
		
		return convertView;
	}
}
