/*
 * Shows TaskDetail items as text rows and forwards row clicks, through a TextItemClickListener
 * shared by all rows, to the listener set with setOnItemClickListener. The adapter keeps its own
 * list, which it fills from the list given to the constructor or to setItems, and each row's tag
 * holds the item it shows.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskDetail;

public class TextItemAdapter extends BaseAdapter {
	private Context context;
	
	private List<TaskDetail> items = new ArrayList<TaskDetail>();
	
	View.OnClickListener itemClickListener;

	public TextItemAdapter(Context context, List<TaskDetail> details) {
		this.context = context;
		// Copies the given details into the adapter's own list; null leaves it empty.
		items.clear();
		if(details != null) {
			items.addAll(details);
		}
	}
	
	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}
	
	public void setItems(List<TaskDetail> details) {
		// A null list is ignored, keeping the current items and skipping the redraw.
		if(details != null) {
			items.clear();
			items.addAll(details);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception while binding is caught, and the view is returned as it stands at that
		// point.
		try {
			TaskDetail obj = items.get(position);

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.text_item, null);
				// The click listener is attached only to newly inflated rows; recycled rows
				// already have it.
				convertView.setOnClickListener(innerClickListener);
			}
			convertView.setTag(obj);
			
			TextView ts_name = (TextView) convertView.findViewById(R.id.ts_name);
			TextView ts_state = (TextView) convertView.findViewById(R.id.ts_state);
			TextView ts_createtime = (TextView) convertView.findViewById(R.id.ts_createtime);
			
			if(obj != null) {
				// ts_name shows the deadline, ts_state the status and ts_createtime the author.
				ts_name.setText(obj.getDeadline());
				// 处理状态字段
				ts_state.setText(obj.getStatus());
				// 处理创建者，创建时间
				ts_createtime.setText(obj.getAuthor());
			}
		} catch (Exception e) {
		}
		
		return convertView;
	}

	private View.OnClickListener innerClickListener = new TextItemClickListener(this);
}
