/*
 * Loads the supported booking times for one organisation code in the background and then opens the
 * collection detail screen. doInBackground stores the code and the fetched map on the detail
 * activity. onPostExecute then builds the launch intent from that activity's fields and starts it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.Serializable;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.sb.cache.AffairCache;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection_det;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

/**
 * 社区服务提供商团队详情AsyncTask
 */
class DetailOpenTask extends AsyncTask<String, Integer, Map> {
	
	final CSProviderDetailActivity activity;

	DetailOpenTask(CSProviderDetailActivity cSProviderDetailActivity) {
		super();
		activity = cSProviderDetailActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
    protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Map doInBackground(String... params) {
		// Only the first argument is read. The code is kept on the activity so onPostExecute can
		// put it into the intent.
		activity.organCode = params[0];
		activity.params = AffairCache.getInstance().fetchSupportTimes(activity.organCode);
		
		return activity.params;
	}

	@Override
    @SuppressWarnings("unchecked")
	protected void onPostExecute(Map result) {
		super.onPostExecute(result);
		activity.launchIntent = new Intent(activity, Sb_mycollection_det.class);
		activity.launchIntent.putExtra("name", activity.providerName);
		activity.launchIntent.putExtra("servicetype", activity.contactPhone);
		activity.launchIntent.putExtra("from", "main");
		activity.launchIntent.putExtra("organcode", activity.organCode);
		activity.launchIntent.putExtra("organname", activity.address);
		// The "chosen" flag is always true when the screen is opened this way.
		activity.launchIntent.putExtra("chosen", true);
		activity.launchIntent.putExtra("organregion",activity.organRegion);
		activity.launchIntent.putExtra("county", activity.serviceCode);
        // The time map is added only when it has entries, so a null or empty result leaves the
        // "preordertime" extra absent. The cast relies on the returned map being Serializable.
        if(result != null && result.size() > 0) {
			activity.launchIntent.putExtra("preordertime", (Serializable) result);
		}
		activity.launchIntent.putExtra("orderPrompt", activity.accessToken);
		activity.startActivity(activity.launchIntent);
		AppLogger.log("onPostExecute跳转：CSProviderDetailActivity->Sb_mycollection_det");
	}
}
