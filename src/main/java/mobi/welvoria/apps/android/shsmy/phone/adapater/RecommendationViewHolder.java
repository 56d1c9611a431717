/*
 * Holds a recommendation row's name view, stored as the row tag so recycled rows skip the lookup.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.TextView;

class RecommendationViewHolder {
	TextView nameView;
	final RecommendationAdapter adapter;

	RecommendationViewHolder(RecommendationAdapter adapter) {
		this.adapter = adapter;
	}
}
