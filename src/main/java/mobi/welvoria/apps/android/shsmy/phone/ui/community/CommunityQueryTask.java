/*
 * Runs a community search off the main thread and turns the grouped reply into the flat list
 * behind the section list. doInBackground takes the keyword and the province code, in that order,
 * and asks CommunityService for matching communities. onPostExecute empties the activity's items
 * and adds one SelectionItem per community, tagged with its group label. It always ends with
 * refreshSectionList, so a failed query shows an empty list plus a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityQueryResultInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityQueryResultItem;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class CommunityQueryTask extends AsyncTask<String, Void, CommunityQueryResultInfo> {
	final CommunitySelectActivity activity;

	CommunityQueryTask(CommunitySelectActivity activity) {
		this.activity = activity;
	}

    @Override
    protected void onPreExecute() {
    }

    /**
     * 社区信息查询
     *
     * @param params - (Keyword, ProvinceCode)
     * @return CommunityQueryResultInfo
     */
    @Override
    protected CommunityQueryResultInfo doInBackground(String... params) {
        // The scope listeners pass a null keyword here, so the list is filtered by province code
        // alone.
        String keyword = params[0];
        String provinceCode = params[1];
        return CommunityService.getInstance().getCommunityList(keyword, provinceCode, AppConfig.communityName);
    }

    /**
     * 显示社区查询结果
     *
     * @param result - CommunityQueryResultInfo
     */
    @Override
    protected void onPostExecute(CommunityQueryResultInfo result) {
        // Clearing first means a failed request leaves the list empty rather than showing the
        // previous results.
        this.activity.items.clear();

        if (result != null) {
            List<CommunityQueryResultItem> groups = result.getData();
            int size = groups.size();
            for (int i = 0; i < size; i++) {
                CommunityQueryResultItem data = groups.get(i);
                String groupName = data.getLb();
                List<CommunityInfo> subItems = data.getList();
                int subSize = subItems.size();
                for (int j = 0; j < subSize; j++) {
                    CommunityInfo subItem = subItems.get(j);

                    // The group label becomes the item's letter, which the scroll and letter
                    // listeners match on. For example, groups of 3 and 2 communities yield 5
                    // items.
                    SelectionItem item = new SelectionItem(subItem, groupName);
                    this.activity.items.add(item);
                }
            }
        } else {
            // 显示社区查询结果对话框提示信息
            Toast hintToast = SingleToastUtil.makeToast(this.activity, "获取社区查询结果失败!", Toast.LENGTH_LONG);
            hintToast.show();
        }
        
        this.activity.refreshSectionList();
    }

}
