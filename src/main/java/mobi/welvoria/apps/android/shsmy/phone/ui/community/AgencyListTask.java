/*
 * Loads the top agency list in the background and keeps it in activity.topAgency. Back on the UI
 * thread, it rebuilds the activity's regions list and name-to-code filterMap, then installs a new
 * TextListAdapter on the sub-list.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityTopAgencyInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.TextListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class AgencyListTask extends AsyncTask {
	final CopyOfCSProviderListActivity activity;

	AgencyListTask(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	protected CommunityTopAgencyInfo fetchAgencies(Void... voids) {
		activity.topAgency = CommunityService.getInstance().fetchTopAgency(null, activity.userName);
		return activity.topAgency;
	}

	protected void showAgencies(CommunityTopAgencyInfo result) {
		// Nothing changes unless the result has at least one item and status "200", so a failed
		// fetch leaves the previous list in place.
		if (result != null && result.getData() != null && result.getData().size() > 0
				&& result.getStatus().equals("200")) {
			activity.regions.clear();
			activity.filterMap.clear();
			// The "全部" entry with an empty code always sits at index 0, so agency i from the data
			// ends up at position i + 1.
			activity.regions.add("全部");
			activity.filterMap.put("全部", "");
			for (int i = 0; i < result.getData().size(); i++) {
				String name = result.getData().get(i).getName();
				activity.regions.add(name);
				activity.filterMap.put(name, result.getData().get(i).getCode());
			}

			activity.mapAdapter = new TextListAdapter(activity, activity.regions);
			// indexOf returns -1 when initialSelected is not one of the names.
			activity.mapAdapter.setSelectedPosition(activity.regions.indexOf(activity.initialSelected));
			activity.subListView.setAdapter(activity.mapAdapter);
		}
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchAgencies();
	}

	@Override
	protected void onPostExecute(Object result) {
		showAgencies((CommunityTopAgencyInfo) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
