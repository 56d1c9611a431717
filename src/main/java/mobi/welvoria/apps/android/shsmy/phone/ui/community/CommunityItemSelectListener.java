/*
 * Connects the selection list to the join flow. Picking a name takes the CommunityInfo attached to
 * the item and asks the activity to show the join dialog for its county, name and code; picking a
 * section letter does nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionCallback;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;

class CommunityItemSelectListener implements SelectionCallback {
    final CommunitySelectActivity activity;

    CommunityItemSelectListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameSelected(int index, SelectionItem item) {
        // Each item's data must be a CommunityInfo, which is how CommunityQueryTask builds them.
        CommunityInfo communityInfo = (CommunityInfo) item.getData();
        String county = communityInfo.getCounty();
        String name = communityInfo.getName();
        String code = communityInfo.getCode();

        // 显示确认加入小区对话框
        this.activity.showSocietyDialog(county, name, code);
    }

    @Override
    public void onLetterSelected(int index, SelectionItem item) {
    }
}
