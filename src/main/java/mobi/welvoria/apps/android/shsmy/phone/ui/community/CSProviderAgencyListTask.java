/*
 * Loads the agency list for CSProviderListActivity off the UI thread and turns it into the
 * activity's agency picker. doInBackground stores the fetched result on the activity's
 * topAgencyInfo field and also returns it. onPostExecute then runs on the UI thread: it rebuilds
 * recentKeywords and extraParams from the result and puts a new TextListAdapter on subListView.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.shsmy.po.community.AgencyDataInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityTopAgencyInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.TextListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class CSProviderAgencyListTask extends AsyncTask<Void, Integer, CommunityTopAgencyInfo>{
	final CSProviderListActivity activity;
	CSProviderAgencyListTask(CSProviderListActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected CommunityTopAgencyInfo doInBackground(Void... params) {
		activity.topAgencyInfo = CommunityService.getInstance().fetchTopAgency(null, activity.username);
		return activity.topAgencyInfo;
	}
	@Override
	protected void onPostExecute(CommunityTopAgencyInfo result) {
		// The lists are replaced only for a "200" status with at least one agency; any other
		// result leaves the previous picker contents in place.
		if(result != null && result.getData()!=null && result.getData().size()>0 && result.getStatus().equals("200")){
			activity.recentKeywords.clear();
			activity.extraParams.clear();
			activity.recentKeywords.add("全部");
			// A fixed first entry with an empty code goes in at position 0, ahead of every fetched
			// agency.
			activity.extraParams.put("全部", "");
			for(int i=0; i<result.getData().size(); i++){
				String label =  result.getData().get(i).getName();
				activity.recentKeywords.add(label);
				// If two agencies share a name, both labels are listed, but the map keeps only the
				// later code.
				activity.extraParams.put(label, result.getData().get(i).getCode());
			}	
			activity.providerAdapter = new TextListAdapter(activity, activity.recentKeywords);
			// indexOf gives -1 when initialSelection is not a label, and that -1 goes to
			// setSelectedPosition unchanged. If it matches the second fetched agency, the index is
			// 2 because of the entry at 0.
			int index = activity.recentKeywords.indexOf(activity.initialSelection);
			activity.providerAdapter.setSelectedPosition(index);
			activity.subListView.setAdapter(activity.providerAdapter);
		}
		super.onPostExecute(result);
	}
}
