/*
 * Caches the child views of one provider row so CSProviderAdapter.getView can rebind a recycled
 * row without searching the layout again, and keeps the creating adapter.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CSProviderViewHolder {
	TextView nameView;
	TextView addressView;
	TextView phoneView;
	TextView contactView;
	LinearLayout ratingLayout;
	TextView commentView;
	ImageView iconView;
	ImageView newOrganView;
	
	ImageView subscribeView;
	
	final CSProviderAdapter adapter;
	
	CSProviderViewHolder(CSProviderAdapter csProviderAdapter){
		this.adapter = csProviderAdapter;
	}
}
