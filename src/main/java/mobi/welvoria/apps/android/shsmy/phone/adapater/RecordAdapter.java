/*
 * Shows records held as string-keyed maps, one item_record row each. getView reads the account,
 * fakuan, koufen and weichuli keys into four text views cached by RecordViewHolder. The adapter
 * keeps the caller's list itself, not a copy.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class RecordAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Stored by reference, so the owner's changes to this list appear once notifyDataSetChanged is
	 * called.
	 */
	private ArrayList<Map<String, Object>> records;

	public RecordAdapter(Context context, ArrayList<Map<String, Object>> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item_record = convertView;
		RecordViewHolder holder = null;

		if (item_record == null) {
			item_record = View.inflate(context,
					R.layout.item_record, null);
			holder = new RecordViewHolder(this);
			holder.accountView = (TextView) item_record.findViewById(R.id.textView_account);
			holder.fineView = (TextView) item_record.findViewById(R.id.textView_fine);
			holder.scoreView = (TextView) item_record.findViewById(R.id.textView_score);
			holder.pendingView = (TextView) item_record.findViewById(R.id.textView_pending);

			item_record.setTag(holder);
		} else {
			holder = (RecordViewHolder) item_record.getTag();
		}
		
		Map<String, Object> item = records.get(position);
		// Each value must be a String or null; any other type throws ClassCastException on the
		// cast.
		holder.accountView.setText((String) item.get("account"));
		holder.fineView.setText((String)item.get("fakuan"));
		holder.scoreView.setText((String)item.get("koufen"));
		holder.pendingView.setText((String)item.get("weichuli"));
		
		return item_record;
	}

}
