/*
 * Handles a tap on an agency in the sub-list by marking it selected, closing the filter panel and
 * showing its name in both the title and category labels. It then looks up the agency's organ code
 * in the filterMap that AgencyListTask filled. Providers are reloaded through ProviderListTask
 * when no query parameter is set, or through ProviderFilterTask with the user's coordinates
 * otherwise.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AdapterView;

class AgencyFilterItemClickListener implements AdapterView.OnItemClickListener {
	final CopyOfCSProviderListActivity activity;

	AgencyFilterItemClickListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.mapAdapter.setSelectedPosition(position);
		activity.mapAdapter.notifyDataSetInvalidated();
		activity.bottomLayout.setVisibility(View.GONE);
		activity.titleText.setText(activity.regions.get(position));
		activity.categoryText.setText(activity.regions.get(position));
		activity.initialSelected = activity.titleText.getText().toString();

		// Positions match the regions list, so position 0 is the "全部" entry, whose code is the
		// empty string.
		activity.organCode = activity.filterMap.get(activity.regions.get(position));

		if (activity.queryParam == null) {
			// Region text containing "全市" gives sort type "0". Text containing "全部" is looked up
			// whole in codeMap, where CommunityDataLoader keys such names as group name plus item
			// name. Any other text keeps the previous sortType.
			if (activity.regionText.getText().toString().contains("全市")) {
				activity.sortType = "0";
			} else if (activity.regionText.getText().toString().contains("全部")) {
				if (activity.codeMap != null && activity.codeMap.size() > 0) {
					activity.sortType = activity.codeMap.get(activity.regionText.getText().toString());
				} else {
					activity.sortType = null;
				}
			}
			activity.pageStep = 1;

			String[] params = { activity.societyCode, activity.organCode, String.valueOf(activity.startPage),
					String.valueOf(activity.pageSize), activity.searchKeyword, activity.sortType };
			new ProviderListTask(activity).execute(params);
		} else {
			String[] params = { activity.organCode, activity.searchKeyword, String.valueOf(activity.userLongitude),
					String.valueOf(activity.userLatitude), activity.queryParam };
			new ProviderFilterTask(activity).execute(params);
		}
	}
}
