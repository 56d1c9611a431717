/*
 * Backs a list view with AppInfo records, building each row from the item_app layout and binding
 * the icon, name, type and then either rating stars or the online date. A row is inflated once,
 * gets the shared AppClickListener and carries its AppInfo as its view tag, so a handler set
 * through setItemClickListener can read the tapped item from the view it receives. clear, setMode,
 * setItems and addItems each change the copied list or the mode and then call notifyDataSetChanged
 * so the list rebinds.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.utils.RatingStars;

public class AppInfoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds its own copy of the caller's list, so later changes to the list passed in appear only
	 * after setItems or addItems.
	 */
	private List<AppInfo> items = new ArrayList<AppInfo>();
	private ImageView iconView;
	private TextView nameView;
	private TextView toptypeView;
	private LinearLayout scoreLayout;
	private TextView usedCountView;
	private TextView onlineDateView;
	private ImageView favoriteView;
	private int mode = 0; // 0: score and used count, otherwise: online date
	/**
	 * Package-private so AppClickListener can read it on each click, which means a listener set
	 * after rows exist still takes effect.
	 */
	View.OnClickListener itemClickListener;
	/**
	 * One instance is shared by every row this adapter inflates.
	 */
	private View.OnClickListener innerClickListener = new AppClickListener(this);

	public AppInfoAdapter(Context context, List<AppInfo> appList) {
		super();
		this.context = context;

		items.clear();
		if (appList != null) {
			this.items.addAll(appList);
		}
	}

	public void clear(){
		items.clear();
		this.notifyDataSetChanged();
	}
	
	public void setMode(int mode){
		this.mode = mode;
		this.notifyDataSetChanged();
	}
	
	public void setItemClickListener(View.OnClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	
	public void addItems(List<AppInfo> items) {
		if (items != null) {
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * A null list is ignored and leaves the current items shown, while clear empties them.
	 */
	public void setItems(List<AppInfo> items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
			this.notifyDataSetChanged();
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
		// The position doubles as the id, so an item's id changes when items are added before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item_app = convertView;
		try {
			AppInfo item = items.get(position);

			if (item_app == null) {
				item_app = View.inflate(context, R.layout.item_app, null);
				// The listener is attached only when a row is first inflated; recycled rows keep
				// it.
				item_app.setOnClickListener(innerClickListener);
			}

			// The tag is reset on every bind so a recycled row reports its current item when
			// clicked.
			item_app.setTag(item);

			// These fields are looked up again on every call and only ever point at the row bound
			// most recently.
			iconView = (ImageView) item_app.findViewById(R.id.imageView_app);
			nameView = (TextView) item_app.findViewById(R.id.appName);
			toptypeView = (TextView) item_app.findViewById(R.id.toptypename);
			scoreLayout = (LinearLayout) item_app.findViewById(R.id.addressLayout);
			usedCountView = (TextView) item_app.findViewById(R.id.usedCount);
			onlineDateView = (TextView) item_app.findViewById(R.id.onlineDate);
			favoriteView = (ImageView) item_app
					.findViewById(R.id.imageView_favorite);

			// These defaults let a null item produce a blank row with the empty-star favorite
			// background.
			String icon = "";
			String name = "";
			String toptypename = "";
			String score = "";
			String usedcount = "";
			String onlineDate = "";
			boolean contains = false;
			String id = "";
			if (item != null) {
				icon = item.getIcon();
				name = item.getName();
				toptypename = item.getToptypename();
				score = String.valueOf(item.getScore());
				usedcount = String.valueOf(item.getUsedcount());
				onlineDate = String.valueOf(item.getOnlineDate());
				contains = item.isContains();
				id = String.valueOf(item.getId());
			}

			if (contains) {
				favoriteView
						.setBackgroundResource(R.drawable.com_sortsource_favorite_star_bg);
			} else {
				favoriteView
						.setBackgroundResource(R.drawable.com_sortsource_favorite_star_nor_bg);
			}

			// these apps show no favorite star
			if ((id.equalsIgnoreCase("171"))
					|| (id.equalsIgnoreCase("127") || id.equalsIgnoreCase("126"))) {
				favoriteView.setVisibility(View.GONE);
			} else {
				favoriteView.setVisibility(View.VISIBLE);
			}

			if (iconView != null && icon != null && icon.length() > 0) {
				ImageCacheUtils.loadImageAsync(context, iconView, icon);
				iconView.setVisibility(View.VISIBLE);
			} else {
				iconView.setVisibility(View.GONE);
			}

			nameView.setText(name);
			toptypeView.setText(toptypename);
			// In mode 0 a used count of 42 shows as "(42)" next to the stars; any other mode, such
			// as 1, hides both and shows only the online date text.
			if(mode == 0){
				scoreLayout.setVisibility(View.VISIBLE);
				usedCountView.setVisibility(View.VISIBLE);
				onlineDateView.setVisibility(View.GONE);
				
				RatingStars.showStars(scoreLayout, score, (Activity) context);
				usedCountView.setText("(" + usedcount + ")");
				onlineDateView.setText("");
			}
			else{
				onlineDateView.setVisibility(View.VISIBLE);
				scoreLayout.setVisibility(View.GONE);
				usedCountView.setVisibility(View.GONE);

				onlineDateView.setText(onlineDate);
			}
			
			usedCountView.setVisibility(View.GONE);

			return item_app;
		} catch (Exception ex) {
		}

		return item_app;
	}

}
