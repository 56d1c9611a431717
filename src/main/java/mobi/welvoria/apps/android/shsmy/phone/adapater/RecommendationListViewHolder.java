/*
 * Caches a row's name view so a recycled recommendation list row skips findViewById; stored as the
 * row's tag.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.TextView;

class RecommendationListViewHolder {
	TextView nameView;
	final RecommendationListAdapter adapter;

	RecommendationListViewHolder(RecommendationListAdapter adapter) {
		this.adapter = adapter;
	}
}
