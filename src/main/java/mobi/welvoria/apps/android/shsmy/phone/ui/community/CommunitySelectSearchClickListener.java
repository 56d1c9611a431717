/*
 * Starts a community search from the search box. An empty entry shows a toast; otherwise a
 * CommunityQueryTask runs with the typed keyword and the activity's current provinceCode.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class CommunitySelectSearchClickListener implements View.OnClickListener {
    final CommunitySelectActivity activity;

    CommunitySelectSearchClickListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String inputKeyword = this.activity.searchEdit.getEditableText().toString();
        if (inputKeyword == null || inputKeyword.equals("")) {
            // 提示输入搜索关键字
            Toast hintToast = SingleToastUtil.makeToast(this.activity, "请输入搜索关键字!", Toast.LENGTH_LONG);
            hintToast.show();
        } else {
            // Order matters: CommunityQueryTask reads the keyword at index 0 and the province code
            // at index 1. provinceCode holds the last scope chosen, such as "1" or "0" set by the
            // scope listeners.
            String[] params = new String[]{inputKeyword, this.activity.provinceCode};
            CommunityQueryTask task = new CommunityQueryTask(this.activity);
            task.execute(params);
        }
    }
}
