/*
 * Shows TaskReport items as rows with four text fields and up to three thumbnails. The thumbnail
 * names come from the report's category string, and each name is turned into a URL through
 * TaskApi.appendUserKey and loaded with ImageCacheUtils. Row clicks go through one shared
 * ThumbnailItemClickListener to the listener set with setOnItemClickListener, with the row's
 * TaskReport in the view tag. setItems replaces the adapter's own copy of the list and redraws.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.smxs.api.TaskApi;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

public class ThumbnailItemAdapter extends BaseAdapter {
	private Context context;
	
	private List<TaskReport> items = new ArrayList<TaskReport>();
	
	View.OnClickListener itemClickListener;

	public ThumbnailItemAdapter(Context context, List<TaskReport> taskReports) {
		this.context = context;
		
		// Copies the given reports into the adapter's own list; null leaves it empty.
		items.clear();
		if(taskReports != null) {
			items.addAll(taskReports);
		}
	}
	
	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public void setItems(List<TaskReport> taskReports) {
		// A null list is ignored, keeping the current items and skipping the redraw.
		if(taskReports != null) {
			items.clear();
			items.addAll(taskReports);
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
			TaskReport obj = items.get(position);

			if (convertView == null) {
				convertView = View.inflate(context, R.layout.thumbnail_item, null);
				convertView.setOnClickListener(innerClickListener);
			}
			// Reset on every call so that a recycled row's tag names the report now shown.
			convertView.setTag(obj);
			
			TextView ts_name = (TextView) convertView.findViewById(R.id.ts_name);
			TextView ts_state = (TextView) convertView.findViewById(R.id.ts_state);
			TextView ts_createtime = (TextView) convertView.findViewById(R.id.ts_createtime);
			TextView ts_state_change = (TextView) convertView.findViewById(R.id.ts_creator);
			ImageView thumbnail1 = (ImageView)convertView.findViewById(R.id.thumbnail_item_thumbnail_1);
			ImageView thumbnail2 = (ImageView)convertView.findViewById(R.id.thumbnail_item_thumbnail_2);
			ImageView thumbnail3 = (ImageView)convertView.findViewById(R.id.thumbnail_item_thumbnail_3);
			
			if(obj != null) {
				// The text fields show region, summary, address and owner; the view id ts_creator
				// holds the owner.
				ts_name.setText(obj.getRegion());
				ts_state.setText(obj.getSummary());
				ts_createtime.setText(obj.getAddress());
				ts_state_change.setText(obj.getOwner());
				
				// 以分号分隔的缩略图列表，最多显示前三张
				String thumbnail = obj.getCategory();
				// All three thumbnails are hidden first, so a recycled row shows no images left
				// over from an earlier report.
				thumbnail1.setVisibility(View.GONE);
				thumbnail2.setVisibility(View.GONE);
				thumbnail3.setVisibility(View.GONE);
				if(MaskUtil.isNotEmpty(thumbnail)) {
					// Example: "a.jpg;b.jpg;c.jpg;d.jpg" splits into four names; the first three
					// load into thumbnails 1 to 3, and the fourth matches no branch and is
					// skipped.
					String[] thumbs = thumbnail.split(";");
					for(int i=0; i<thumbs.length; i++) {
						// For name a.jpg the path passed to appendUserKey is
						// /ops/taskfile//thumbnail/a.jpg.
						String imgUrl = TaskApi.getInstance().appendUserKey("/ops/taskfile/" + "/thumbnail/" + thumbs[i]);
						if(i == 0) {
							ImageCacheUtils.loadImageAsync(context, thumbnail1, imgUrl);
							// Each thumbnail is made visible only after its load is started, so
							// for two names the third image stays hidden.
							thumbnail1.setVisibility(View.VISIBLE);
						} else if(i == 1) {
							ImageCacheUtils.loadImageAsync(context, thumbnail2, imgUrl);
							thumbnail2.setVisibility(View.VISIBLE);
						} else if(i == 2) {
							ImageCacheUtils.loadImageAsync(context, thumbnail3, imgUrl);
							thumbnail3.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		
		return convertView;
	}

	private View.OnClickListener innerClickListener = new ThumbnailItemClickListener(this);
}
