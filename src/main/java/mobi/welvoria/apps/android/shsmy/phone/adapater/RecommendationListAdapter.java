/*
 * Builds rows for recommendations in the list layout and attaches a RecommendationListClickHandler
 * for each item. The same list backs both ArrayAdapter and the items field that getView reads by
 * position.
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

public class RecommendationListAdapter extends ArrayAdapter<CommunityRecommendationInfo> {

	Context context;
	/**
	 * The constructor overwrites this with the caller's list reference, so no copy is kept.
	 */
	private List<CommunityRecommendationInfo> items = new ArrayList<CommunityRecommendationInfo>();

	public RecommendationListAdapter(Context context, ArrayList<CommunityRecommendationInfo> items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendationListViewHolder holder = null;
		
		// A freshly inflated row stores a holder with its name view in the tag; a recycled row
		// reuses it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_recommendation_list, null);
			holder = new RecommendationListViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.TextView_Recommendation_Name);
			convertView.setTag(holder);
		} else {
			holder = (RecommendationListViewHolder) convertView.getTag();
		}

		CommunityRecommendationInfo item = items.get(position);
		
		holder.nameView.setText(item.getName());

		// A new handler is bound each time because a recycled row may show a different item than
		// before.
		convertView.setOnClickListener(new RecommendationListClickHandler(this, item));
		
		return convertView;
	}
}
