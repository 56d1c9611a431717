/*
 * Feeds the government menu list: each row is inflated once, its views are cached in a ViewHolder,
 * and recycled rows are rebound to the MenuMeta at their position.
 */
package com.belvalin.eshimin.gov;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class MenuAdapter extends ArrayAdapter<MenuMeta> {

	private ArrayList<MenuMeta> infos = new ArrayList<MenuMeta>();

	private Context context;

	public MenuAdapter(Context context, ArrayList<MenuMeta> infos) {

		// Resource id 0 is given to ArrayAdapter because getView below inflates each row itself.
		super(context, 0, infos);
		this.context = context;
		this.infos = infos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.activity_gov_menu_item, null);
			holder = new ViewHolder(this);
			holder.textView = (TextView) view.findViewById(R.id.activity_gov_menu_item_textview);
			holder.imageView = (ImageView) view.findViewById(R.id.activity_gov_menu_item_imageview);
			// Storing the holder on the view lets a recycled row skip the findViewById lookups.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// infos is the same list handed to super, so positions match the count ArrayAdapter
		// reports.
		MenuMeta menuMeta = infos.get(position);
		holder.imageView.setImageResource(menuMeta.getImageId());
		holder.textView.setText(menuMeta.getImageWord());
		return view;
	}
}
