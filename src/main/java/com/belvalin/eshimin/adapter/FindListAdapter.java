/*
 * Shows FindListGroupDetailMeta entries as a mix of item rows and separator rows, using two view
 * types so that a recycled view always matches its layout. addSeparatorItem records separator
 * positions in mSeparatorsSet, getItemViewType checks that set, and getView inflates or reuses the
 * matching layout. Item rows show two texts and load the left image asynchronously. They switch to
 * the second bottom-line style when the next row is a separator or when the row is the last one. A
 * click opens WebAppActivity with or without a token, or a known scheme, depending on the action
 * type; only rows bound on reuse ignore clicks when the action URL is blank.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.activity.WebAppActivity;
import com.belvalin.eshimin.find.meta.FindListGroupDetailMeta;
import com.belvalin.eshimin.utils.AsnycImageLoader;
import com.belvalin.eshimin.utils.SchemeUtil;

import java.util.ArrayList;
import java.util.TreeSet;

public class FindListAdapter extends ArrayAdapter<FindListGroupDetailMeta> {
	private ArrayList<FindListGroupDetailMeta> groupDetailInfos = new ArrayList<FindListGroupDetailMeta>();
	Context context;
	/**
	 * A single loader per adapter, shared by all rows.
	 */
	private AsnycImageLoader mAsnycImageLoader = new AsnycImageLoader();
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SEPARATOR = 1;
	/**
	 * Reported to the ListView as the number of view types, so both type values must stay below
	 * it.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
	/**
	 * Holds Integer positions of separator rows; contains(position) autoboxes the int before the
	 * lookup.
	 */
	private TreeSet mSeparatorsSet = new TreeSet();

	public FindListAdapter(Context ctx,
			ArrayList<FindListGroupDetailMeta> groupDetailInfos) {
		super(ctx, 0, groupDetailInfos);
		this.context = ctx;
		this.groupDetailInfos = groupDetailInfos;
	}

	/**
	 * Appends to the same list the ArrayAdapter counts, so the separator becomes the last row;
	 * with 5 entries it lands at index 5, and 5 is stored. The stored index stays correct only
	 * while earlier entries keep their places.
	 */
	public void addSeparatorItem(final FindListGroupDetailMeta item) {
		groupDetailInfos.add(item);
		// save separator position
		mSeparatorsSet.add(groupDetailInfos.size() - 1);
	}

	/**
	 * The ListView hands back only convert views of the same type, which is why getView can assume
	 * which holder a reused view carries.
	 */
	public int getItemViewType(int position) {
		return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	/**
	 * A new row is inflated and bound in the first branch; a reused row is reset and bound again
	 * in the second with the same steps.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TYPE_ITEM:
				final ViewHolder holder = new ViewHolder();
				LayoutInflater layoutInflater = LayoutInflater.from(context);
				convertView = layoutInflater.inflate(
						R.layout.find_listtiem_model,null);
				view = convertView;
				holder.textView_left = (TextView) convertView
						.findViewById(R.id.find_listitem_textview1);
				holder.textView_right = (TextView) convertView
						.findViewById(R.id.find_listitem_textview2);
				holder.imageview_left = (ImageView) convertView
						.findViewById(R.id.find_listitem_imageview1);
				holder.imageview_right = (ImageView) convertView
						.findViewById(R.id.find_listitem_rightimageview2);
				holder.view_line = convertView
						.findViewById(R.id.find_listitem_line1);
				holder.view_line_second = convertView
						.findViewById(R.id.find_listitem_line2);
				holder.view_line.setVisibility(View.VISIBLE);
				holder.view_line_second.setVisibility(View.GONE);
				holder.imageview_right.setVisibility(View.VISIBLE);
				
				final FindListGroupDetailMeta meta = groupDetailInfos.get(position);
				if (meta != null && !meta.equals("")) {
					if (!meta.isHasNextImage()) {
						holder.imageview_right.setVisibility(View.INVISIBLE);
					}
					holder.textView_left.setText(meta.getImageWord());
					holder.textView_right.setText(meta.getMarkedWords());
					// 添加访问图片
					holder.imageview_left.setTag(meta);
					mAsnycImageLoader.loadDrawable(meta.getImageUrl(),
							new AsnycImageLoader.ImageCallback() {
								public void imageLoaded(Drawable imageDrawable) {
									// Identity check: if the view has since been rebound to
									// another entry, its tag holds a different object and the late
									// drawable is dropped.
									if (imageDrawable != null
											&& holder.imageview_left.getTag() == meta) {
										holder.imageview_left
												.setImageDrawable(imageDrawable);
									}
								}
							});
					// 控制铺满的曲线的样式
					if (mSeparatorsSet.contains(position + 1)) {
						holder.view_line.setVisibility(View.GONE);
						holder.view_line_second.setVisibility(View.VISIBLE);
					}
					// The last row also uses the second line style, even when no separator follows
					// it.
					if (position == groupDetailInfos.size() - 1) {
						holder.view_line.setVisibility(View.GONE);
						holder.view_line_second.setVisibility(View.VISIBLE);
					}

					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							 // parseInt throws if the action type is null or not numeric. Type 1
							 // opens the URL without a token, type 2 with a token, and type 4
							 // starts an intent carrying the URL as its data only if SchemeUtil
							 // reports the scheme exists. Any other value does nothing.
							 switch (Integer.parseInt(meta.getActionType())) {
	                         case 1:
	                             // web page
	                             Intent webIntent = new Intent(context, WebAppActivity.class);
	                             webIntent.putExtra("title", meta.getImageWord());
	                             webIntent.putExtra("webURL", meta.getActionUrl());
	                             webIntent.putExtra("needToken", false);
	                             context.startActivity(webIntent);
	                             break;
	                         case 2:
	                             // need token url address 
	                             Intent webWithToken = new Intent(context, WebAppActivity.class);
	                             webWithToken.putExtra("title", meta.getImageWord());
	                             webWithToken.putExtra("webURL", meta.getActionUrl());
	                             webWithToken.putExtra("needToken", true);
	                             context.startActivity(webWithToken);
	                             break;
	                         case 4:
	                             // normal scheme activity
	                             String scheme = meta.getActionUrl();
	                             if (SchemeUtil.getInstance().isExist(scheme)) {
	                                 Intent schemeIntent = new Intent();
	                                 schemeIntent.setData(Uri.parse(meta.getActionUrl()));
	                                 context.startActivity(schemeIntent);
	                             }
	                             break;
	                         default:
	                             break;
	                         }
						}
					});
				}
				// The holder is stored even when meta is null, so reuse of this view still finds
				// it.
				view.setTag(holder);
				break;
			case TYPE_SEPARATOR:
				final ViewHolder newHolder = new ViewHolder();
				LayoutInflater mInflater = LayoutInflater.from(context);
				// Separator rows get an empty holder, so their tag is not null; nothing on them is
				// bound per position.
				view = mInflater
						.inflate(
								R.layout.find_listitem_separatormodel, null);
				view.setTag(newHolder);
				break;
			}
		} else {
			view = convertView;
			switch (type) {
			case TYPE_ITEM:
				final ViewHolder holder = (ViewHolder) view.getTag();
				// Lines and the right image are reset first, because the reused row may hold the
				// state of another position.
				holder.view_line.setVisibility(View.VISIBLE);
				holder.view_line_second.setVisibility(View.GONE);
				holder.imageview_right.setVisibility(View.VISIBLE);
				final FindListGroupDetailMeta meta = groupDetailInfos.get(position);
				// break leaves the switch, so a reused row with no meta keeps its previous texts
				// and click listener.
				if (meta == null || meta.equals(""))
					break;
				if (!meta.isHasNextImage()) {
					holder.imageview_right.setVisibility(View.INVISIBLE);
				}
				holder.textView_left.setText(meta.getImageWord());
				holder.textView_right.setText(meta.getMarkedWords());
				// 添加访问图片
				holder.imageview_left.setImageDrawable(null);
				holder.imageview_left.setTag(meta);
				mAsnycImageLoader.loadDrawable(meta.getImageUrl(),
						new AsnycImageLoader.ImageCallback() {
							public void imageLoaded(Drawable imageDrawable) {
								if (imageDrawable != null
										&& holder.imageview_left.getTag() == meta) {
									holder.imageview_left
											.setImageDrawable(imageDrawable);
								}
							}
						});
				// 控制铺满的曲线的样式
				if (mSeparatorsSet.contains(position + 1)) {
					holder.view_line.setVisibility(View.GONE);
					holder.view_line_second.setVisibility(View.VISIBLE);
				}
				if (position == groupDetailInfos.size() - 1) {
					holder.view_line.setVisibility(View.GONE);
					holder.view_line_second.setVisibility(View.VISIBLE);
				}
				
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The type is parsed before the URL check, so a non-numeric type throws
						// even when the URL is blank.
						int mActionType = Integer.parseInt(meta.getActionType());
						// A null or blank URL makes the click do nothing, whatever the action
						// type.
						if (meta.getActionUrl() == null
								|| meta.getActionUrl().trim().equals("")) {
							return;
						}
						switch (mActionType) {
	                     case 1:
	                         // web page
	                         Intent webIntent = new Intent(context, WebAppActivity.class);
	                         webIntent.putExtra("title", meta.getImageWord());
	                         webIntent.putExtra("webURL", meta.getActionUrl());
	                         webIntent.putExtra("needToken", false);
	                         context.startActivity(webIntent);
	                         break;
	                     case 2:
	                         // need token url address 
	                         Intent webWithToken = new Intent(context, WebAppActivity.class);
	                         webWithToken.putExtra("title", meta.getImageWord());
	                         webWithToken.putExtra("webURL", meta.getActionUrl());
	                         webWithToken.putExtra("needToken", true);
	                         context.startActivity(webWithToken);
	                         break;
	                     case 4:
	                         // normal scheme activity
	                         String scheme = meta.getActionUrl();
	                         if (SchemeUtil.getInstance().isExist(scheme)) {
	                             Intent schemeIntent = new Intent();
	                             schemeIntent.setData(Uri.parse(meta.getActionUrl()));
	                             context.startActivity(schemeIntent);
	                         }
	                         break;
	                     default:
	                         break;
	                     }
					}
				});
				break;
			case TYPE_SEPARATOR:
				final ViewHolder newHolder = (ViewHolder) view.getTag();
				break;
			}
		}
		return view;
	}

	/**
	 * Holder for item rows; separator rows carry an empty instance.
	 */
	static class ViewHolder {
		TextView textView_left;
		TextView textView_right;
		ImageView imageview_left;
		ImageView imageview_right;
		View view_line;
		View view_line_second;
	}
}
