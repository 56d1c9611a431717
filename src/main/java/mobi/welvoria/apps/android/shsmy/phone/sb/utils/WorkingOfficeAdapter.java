package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Offices found near the user (Sb_workingoffice), one row each from the parallel lists
 * OfficeListLoader fills. A row shows name and distance; tapping it selects it and shows its
 * address, opening time and telephone, and tapping those opens the office on the map.
 */
public class WorkingOfficeAdapter extends BaseAdapter {
	/** The selected row, shared by every instance. */
	static int selectedPosition = 0;
	Context context;
	ArrayList<String> organNames;
	ArrayList<String> openTimes;
	ArrayList<String> distances;
	ArrayList<String> telephones;
	/** The address, shown on the map as the place's name. */
	ArrayList<String> poiNames;
	ArrayList<String> longitudes;
	ArrayList<String> latitudes;
	private LayoutInflater inflater;

	public WorkingOfficeAdapter(Context context, ArrayList<String> organCodes,
			ArrayList<String> organNames, ArrayList<String> extraInfos, ArrayList<String> openTimes,
			ArrayList<String> orderTags, ArrayList<String> distances, ArrayList<String> telephones,
			ArrayList<String> addresses, ArrayList<String> longitudes, ArrayList<String> latitudes) {
		this.context = context;
		this.organNames = organNames;
		this.openTimes = openTimes;
		this.distances = distances;
		this.telephones = telephones;
		this.poiNames = addresses;
		this.longitudes = longitudes;
		this.latitudes = latitudes;
		this.inflater = LayoutInflater.from(context);
	}

	public void setSelectedIndex(int index) {
		selectedPosition = index;
	}

	@Override
	public int getCount() {
		return organNames == null ? 0 : organNames.size();
	}

	@Override
	public Object getItem(int position) {
		return organNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_2, null);
			holder = new ViewHolder(this);
			holder.title = (TextView) view.findViewById(android.R.id.text1);
			holder.subtitle = (TextView) view.findViewById(android.R.id.text2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.title.setText(organNames.get(position) + "  " + distances.get(position) + "米");
		if (position == selectedPosition) {
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.subtitle.setText("地址:" + poiNames.get(position) + "\n开放时间:"
					+ openTimes.get(position) + "\n电话:" + telephones.get(position));
			holder.subtitle.setOnClickListener(new MapNavigateListener(this, position));
		} else {
			holder.subtitle.setVisibility(View.GONE);
		}
		view.setOnClickListener(new SelectPositionListener(this, position));
		return view;
	}
}
