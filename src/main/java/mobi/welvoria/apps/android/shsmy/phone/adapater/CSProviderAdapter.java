/*
 * Renders CSProviderInfo entries as item_cs_provider rows, with CSProviderViewHolder caching the
 * child views so findViewById runs only when a row is first inflated. Each bind fills the name,
 * the labelled address, phone, contact and comment count, draws stars through setRating, and
 * either loads the icon asynchronously or falls back to a color. Flags on the provider show or
 * hide the new-organ and subscribe badges. setItems, setData and setProviders all replace the list
 * and notify the view, and a null argument empties it.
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

import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

public class CSProviderAdapter extends BaseAdapter {
	private Activity activity;
	private List<CSProviderInfo> providers = new ArrayList<CSProviderInfo>();
	
	public CSProviderAdapter(Activity activity, List<CSProviderInfo> providers) {
		super();
		this.activity = activity;

		if(providers != null){
			this.providers.addAll(providers);
		}
	}

	/**
	 * Turns the first N star images yellow and the rest gray, where N is the parsed score. A blank
	 * or non-integer score such as "3.5" fails to parse and stays 0, so every star is gray. For
	 * example, "3" with five children gives stars 0 to 2 yellow and 3 to 4 gray. Every child of
	 * the layout is cast to ImageView.
	 */
	private void setRating(LinearLayout ratingLayout, String ratingBar)
	{
		 Integer star = 0;
		 try{
			 star = Integer.parseInt(ratingBar);
		 }
		 catch(Exception ex){
		 }
		 
		 for (int i = 0; i < ratingLayout.getChildCount(); i++) {
			ImageView view = (ImageView) ratingLayout.getChildAt(i);
			// Gray is set first on every star so a recycled row never keeps yellow stars from an
			// earlier provider.
			view.setBackgroundResource(R.drawable.com_lawyer_graystar_bg);
			if (i < star) {
				view.setBackgroundResource(R.drawable.com_lawyer_yellostar_bg);
			}
		} 
	}
	
	public CSProviderInfo getProvider(int index){
		return providers.get(index);
	}
	
	public void setItems(List<CSProviderInfo> providers) {
		setProviders(providers);
	}

	public void setData(List<CSProviderInfo> providers) {
		setProviders(providers);
	}

	public void setProviders(List<CSProviderInfo> providers) {
		// The list is cleared before the null check, so passing null leaves the adapter empty.
		this.providers.clear();
		if(providers != null){
			this.providers.addAll(providers);
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return providers.size();
	}

	@Override
	public Object getItem(int location) {
		// An out-of-range index throws IndexOutOfBoundsException from the list.
		return getProvider(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View providerView = convertView;
		CSProviderViewHolder holder = null;

		if (providerView == null) {
			providerView = LayoutInflater.from(activity).inflate(
					R.layout.item_cs_provider, null);
			holder = new CSProviderViewHolder(this);
			holder.nameView = (TextView) providerView
					.findViewById(R.id.textView_providerName);
			holder.addressView = (TextView) providerView
					.findViewById(R.id.textView_providerAddress);
			holder.phoneView = (TextView) providerView
					.findViewById(R.id.textView_phone);
			holder.contactView = (TextView) providerView
					.findViewById(R.id.textView_contact);
			holder.commentView = (TextView) providerView
					.findViewById(R.id.textView_discussCount);
			holder.ratingLayout = (LinearLayout) providerView
					.findViewById(R.id.ratingLayout);
			holder.iconView = (ImageView)providerView.findViewById(R.id.iconView);
			holder.subscribeView = (ImageView)providerView.findViewById(R.id.subscribeView);
			holder.newOrganView = (ImageView)providerView.findViewById(R.id.newOrganView);
			// The else branch depends on this tag holding the holder.
			providerView.setTag(holder);
		} else {
			holder = (CSProviderViewHolder) providerView.getTag();
		}

		CSProviderInfo provider = this.providers.get(position);

		// Null fields become empty strings, so each label still shows its prefix with nothing
		// after it.
		String name = provider.getName() != null ? provider.getName() : "";
		holder.nameView.setText(name);

		String address = provider.getAddress() != null ? provider.getAddress()
				: "";
		String addressLabel = "地址 : " + address;
		holder.addressView.setText(addressLabel);

		String phone = provider.getConstactPhone() != null ? provider
				.getConstactPhone() : "";
		String phoneLabel = "咨询电话 : " + phone;
		holder.phoneView.setText(phoneLabel);

		String contact = provider.getContact() != null ? provider.getContact()
				: "";
		String contactLabel = "联系人 : " + contact;
		holder.contactView.setText(contactLabel);

		// The score is trimmed before parsing, so " 4 " yields four yellow stars.
		String score = provider.getScore() != null
				&& !provider.getScore().trim().equals("") ? provider.getScore()
				.trim() : "";
		setRating(holder.ratingLayout, score);
		
		String comment = provider.getDiscussCount() != null ? provider.getDiscussCount()
				: "";
		String commentLabel = "评论 : " + comment;
		holder.commentView.setText(commentLabel);
		
		if(provider.getIcon() != null && !provider.getIcon().equalsIgnoreCase("")){
			ImageCacheUtils.loadImageAsync(activity, holder.iconView, provider.getIcon());
		}
		else{
			// Setting the placeholder color explicitly keeps a recycled row from showing the
			// previous provider's icon.
			holder.iconView.setImageDrawable(activity.getResources().getDrawable(R.color.com_sortsource_icon_nor_bg));
		}
		
		// Only the exact string "1" shows the badge; null or any other value hides it.
		if(provider.getIsNewOrgan()!=null&&provider.getIsNewOrgan().equals("1"))
			holder.newOrganView.setVisibility(View.VISIBLE);
		else
			holder.newOrganView.setVisibility(View.GONE);
		
		// Subscribe is compared as a number, and only 1 shows the badge.
		if (provider.getSubscribe() == 1) {
			holder.subscribeView.setVisibility(View.VISIBLE);
		} else {
			holder.subscribeView.setVisibility(View.GONE);
		}

		return providerView;
	}
}
