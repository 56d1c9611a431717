/*
 * Runs a search for the text in the query input. It hides the soft keyboard first, then resets the
 * page to 1 and asks the activity to load that page for the keyword.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener implements View.OnClickListener {
    final AppQueryListActivity activity;
    
    SearchClickListener(AppQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // 隐藏输入键盘
        InputMethodManager nputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active, using the query input's
        // window token.
        if (nputManager.isActive()) {
            nputManager.hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
        }
        
        // 执行搜索
        String keyword = activity.queryInput.getText().toString();

        // 加载第一页
        activity.pageIndex = 1;

        // Every new search starts from page 1. An empty keyword is passed on as it is.
        activity.loadPage(activity.pageIndex, keyword);
    }
}
