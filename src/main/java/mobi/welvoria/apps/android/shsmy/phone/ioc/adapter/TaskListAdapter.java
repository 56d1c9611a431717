/*
 * Keeps a private copy of the events and draws each in the platform two-line row: the detail text,
 * then the location and the formatted creation date separated by two spaces. addList and clearList
 * change the data without notifying the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

/**
 * Rows of reported events: the description, then the place and the report time.
 */
public class TaskListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<ReportEvent> list = new ArrayList<ReportEvent>();

	public TaskListAdapter(Context context, List<ReportEvent> events) {
		this.inflater = LayoutInflater.from(context);
		// The events are copied; a null list throws here.
		this.list.addAll(events);
	}

	public void addList(List<ReportEvent> events) {
		list.addAll(events);
	}

	public void clearList() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ReportEvent getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the event, so a row keeps its id when rows shift.
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ReportEvent event = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(event.getDetail());
		// A missing date or location becomes empty text; with no location the second line is two
		// spaces and then the time.
		String time = event.getCreateDate() == null ? "" : Utils.formatDateString(event.getCreateDate());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				(event.getLocation() == null ? "" : event.getLocation()) + "  " + time);
		return convertView;
	}
}
