/*
 * Backs a list of CommunityInfo rows grouped by letter. A row shows its letter header only when
 * its letter differs from the row above, so items must be sorted by letter to get one header per
 * section. getView gives each row letter and name click listeners, which post runnables to the UI
 * thread and report through SelectionCallback. scrollToSection picks one of the scroll runnables
 * and posts it the same way, and refresh posts notifyDataSetChanged.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class SelectionListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SelectionItem> items = new ArrayList<SelectionItem>();
	Activity activity;
	/**
	 * Both click listeners read this flag; while it is false, row clicks do nothing.
	 */
	boolean clickable = true;
	SelectionCallback listener;
	ListView listView;
	
	public SelectionListAdapter(Activity activity, List<SelectionItem> items, SelectionCallback listener, ListView listView){
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.listener = listener;
		// The caller's list is kept, not copied, so the caller's changes appear once refresh is
		// called.
		this.items = items;
		this.listView = listView;
	}
	
	public SelectionItem getItemAt(int index) {
		// Gives null when the list is null or the index is at or past its end.
		if(items!=null && items.size()>index){
			return items.get(index);
		}
		return null;
	}
	
	/**
	 * A blank or null query scrolls to the top. A single ASCII letter jumps to that letter's
	 * section. Any other text jumps to the first row whose name starts with it.
	 */
	public void scrollToSection(String firstCharacter){
		if(!(firstCharacter==null || firstCharacter.trim().equalsIgnoreCase(""))){
			// 如果是单个字母, 跳到这个字母开头的项
			if(firstCharacter.length() == 1 && ((firstCharacter.charAt(0)>='A'&&firstCharacter.charAt(0)<='Z') || (firstCharacter.charAt(0)>='a'&&firstCharacter.charAt(0)<='z'))){
				for (int i = 0; i < items.size(); i++) {
					SelectionItem item = items.get(i);
					// Matching ignores case and the first hit wins, so "b" lands on the first row
					// whose letter starts with "B".
					if(item.getLetter().toLowerCase().startsWith(firstCharacter.toLowerCase())){
						activity.runOnUiThread(new ScrollToItemRunnable(this, i));
						break;
					}
				}
			}
			// 如果不是单个字母, 跳到具体的项
			else {
				for(int i=0; i<items.size(); i++){
					SelectionItem item = items.get(i);
					// This name match is case-sensitive, and it casts each row's data to
					// CommunityInfo.
					if(((CommunityInfo)item.getData()).getName().startsWith(firstCharacter)){
						SelectionItem previousItem = null;
						String previousLetter = "";
						if(i-1 >= 0){
							previousItem = items.get(i-1);
							previousLetter = previousItem.getLetter();
						}
						// A match that starts its section is pinned to the top; a match inside a
						// section gets the 35 dp offset. For example, with row 4 under "B" and a
						// matched row 5 under "C", row 5 starts a section.
						if(!item.getLetter().equalsIgnoreCase(previousLetter)){
							activity.runOnUiThread(new ScrollToItemFromTopRunnable(this, i));
						}else{
							activity.runOnUiThread(new ScrollToItemWithOffsetRunnable(this, i));
						}
						break;
					}
				}
			}
		}else{
			// Nothing is posted when the list is empty.
			if(items.size()>0){
				activity.runOnUiThread(new ScrollToTopRunnable(this));
			}
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectionViewHolder holder = null;
		// New rows are inflated once and their TextViews stored in a holder tag; recycled rows
		// reuse that holder.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.sections_list_item, null);
			holder = new SelectionViewHolder(this);
			holder.letterView = (TextView)convertView.findViewById(R.id.slcc_section);
			holder.nameView = (TextView)convertView.findViewById(R.id.slcc_name);
			holder.countyView = (TextView)convertView.findViewById(R.id.slcc_county);
			convertView.setTag(holder);
		}else{
			holder = (SelectionViewHolder)convertView.getTag();
		}
		
		SelectionItem item = items.get(position);
		
		holder.letterView.setText(item.getLetter());
		// New listeners are made on every bind, so a recycled view reports the row it now shows,
		// not the one it first showed.
		holder.letterView.setOnClickListener(new LetterClickListener(this, position, item));
		holder.nameView.setText(((CommunityInfo) item.getData()).getName().trim());
		holder.countyView.setText(((CommunityInfo) item.getData()).getCounty().trim());
		holder.nameView.setOnClickListener(new NameClickListener(this, position, item));
		
		// Show the section letter only on the first item of each section
		SelectionItem previousItem = null;
		// The first row compares against "", so its header shows unless its own letter is empty.
		// Letters A, A, B give visible, hidden, visible.
		String previousLetter = "";
		if(position-1 >= 0){
			previousItem = items.get(position-1);
			previousLetter = previousItem.getLetter();
		}
		// Both branches set visibility because a recycled view may still carry the header state of
		// the row it showed before.
		if(!item.getLetter().equalsIgnoreCase(previousLetter)){
			if(holder.letterView.getVisibility()!=View.VISIBLE){
				holder.letterView.setVisibility(View.VISIBLE);
			}
		}else{
			if(holder.letterView.getVisibility()!=View.GONE){
				holder.letterView.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

	/**
	 * Safe to call from any thread, since the notification is posted to the UI thread.
	 */
	public void refresh() {
		activity.runOnUiThread(new NotifyDataSetChangedRunnable(this));
	}
}
