/*
 * Runs off the UI thread to build the filter choices: a fixed "附近" category with four distance
 * options, a "全市" category with none, and then one category per group returned by getCountryList.
 * Each group's item names go into their own sub-list in categoryMap, and their codes go into
 * codeMap. The UI handler is told through messages when loading ends.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityQueryResultInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityQueryResultItem;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

class CommunityDataLoader implements Runnable {
	final CopyOfCSProviderListActivity activity;

	CommunityDataLoader(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	private void initFilterOptions() {
		activity.categoryNames = new ArrayList<String>();
		activity.categoryNames.add("附近");
		activity.categoryNames.add("全市");

		activity.subCategoryNames = new ArrayList<String>();
		activity.subCategoryNames.add("500米");
		activity.subCategoryNames.add("1000米");
		activity.subCategoryNames.add("2000米");
		activity.subCategoryNames.add("3000米");

		activity.categoryMap = new HashMap<String, ArrayList<String>>();
		activity.codeMap = new HashMap<String, String>();

		// A null entry marks a category that has no sub-options.
		activity.categoryMap.put("附近", activity.subCategoryNames);
		activity.categoryMap.put("全市", null);
	}

	public void run() {
		initFilterOptions();

		CommunityQueryResultInfo result = CommunityService.getInstance().getCountryList();
		if (result != null) {
			List<CommunityQueryResultItem> list = result.getData();
			for (int i = 0, len = list.size(); i < len; i++) {
				CommunityQueryResultItem item = list.get(i);
				String communityName = item.getLb();
				activity.categoryNames.add(communityName);

				List<CommunityInfo> infoList = item.getList();
				// Each group needs a fresh list because categoryMap keeps a reference to every
				// one; reusing a single list would merge all groups into it.
				activity.subCategoryNames = new ArrayList<String>();
				for (int j = 0, infoLen = infoList.size(); j < infoLen; j++) {
					CommunityInfo info = infoList.get(j);
					activity.subCategoryNames.add(info.getName());

					// Names containing "全部" are keyed with the group name in front, so group "X"
					// with item "全部" is stored under "X全部". Other names are stored as they are.
					if (info.getName().contains("全部")) {
						activity.codeMap.put(communityName + info.getName(), info.getCode());
					} else {
						activity.codeMap.put(info.getName(), info.getCode());
					}
				}
				activity.categoryMap.put(communityName, activity.subCategoryNames);
			}
		} else {
			// On a null result, message 2 is sent before message 1, so the handler receives both.
			Message msg = new Message();
			msg.what = 2;
			activity.uiHandler.sendMessage(msg);
		}

		// Message 1 is sent on both paths, after the maps are filled.
		Message msg = new Message();
		msg.what = 1;
		activity.uiHandler.sendMessage(msg);
	}
}
