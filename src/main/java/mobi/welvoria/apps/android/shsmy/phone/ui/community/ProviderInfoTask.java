/*
 * Fetches one provider's details by id in the background and, on the UI thread, copies four of the
 * returned values into fields of CSProviderDetailActivity. Only strings[0] is read, so callers
 * must pass the id first.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class ProviderInfoTask extends AsyncTask {
	final CSProviderDetailActivity activity;

	ProviderInfoTask(CSProviderDetailActivity activity) {
		this.activity = activity;
	}

	protected CSProviderInfo fetchProviderInfo(String... strings) {
		String id2 = strings[0];

		return CommunityService.getInstance().fetchProviderDetail(id2);
	}

	protected void applyProviderInfo(CSProviderInfo result) {
		// A null result leaves all four activity fields as they were.
		if (result != null) {
			activity.contactPhone = result.getServicetype();
			activity.serviceCode = result.getCounty();
			activity.providerPhone = result.getServiceCode();
			activity.accessToken = result.getOrderPrompt();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchProviderInfo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyProviderInfo((CSProviderInfo) result);
	}

	@Override
	protected void onPreExecute() {

	}
}
