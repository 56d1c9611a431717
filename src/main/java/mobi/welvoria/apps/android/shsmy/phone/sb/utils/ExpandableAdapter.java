/*
 * Feeds the matter's expandable guide: groups come from tabNames and children from a fixed
 * four-entry contents array, matched by index. A group at index 4 or above has no child, so the
 * fifth tab shows only a header and opens nothing. Group views and child views reuse recycled rows
 * and set only their text.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * Guide of one matter (Sb_expandable): one group per tab name, each opening on its text
 * (申请对象, 申请材料, 办理流程, 办结时限). A fifth tab (办事机构) has no text; its group is an action.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {
	private String[] tabNames;
	private String[] contents;
	private LayoutInflater inflater;

	public ExpandableAdapter(Context context, String affairsType, String reqObj, String reqArchive,
			String flow, String timeLimit, String[] tabNames) {
		this.tabNames = tabNames;
		// This order fixes the index each tab name must have: 0 for reqObj, 1 for reqArchive, 2
		// for flow and 3 for timeLimit.
		this.contents = new String[] {reqObj, reqArchive, flow, timeLimit};
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return tabNames.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With five tab names, groups 0 to 3 have one child each and group 4 has none.
		return groupPosition < contents.length ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return tabNames[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return contents[groupPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Each group has at most one child, so this is always 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_expandable_list_item_1, null);
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(tabNames[groupPosition]);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
			ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		String content = contents[groupPosition];
		((TextView) view.findViewById(android.R.id.text1)).setText(content == null ? "" : content);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children only show text, so they cannot be selected.
		return false;
	}
}
