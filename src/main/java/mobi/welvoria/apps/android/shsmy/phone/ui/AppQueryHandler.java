/*
 * Applies search results to the query activity on the UI thread. Code 20 replaces the list with a
 * first page and code 30 appends a further page. The page counter, the item count and the loading
 * flag live in the activity and are shared with AppQueryNextPageThread, which reads pageIndex to
 * choose the next page. Unlike the category list handler, an empty but non-null list shows no
 * toast here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AppInfoAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class AppQueryHandler extends Handler {
    final AppQueryListActivity activity;
    
    AppQueryHandler(AppQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 初始页面加载
        if (msg.what == 20) {
            // The old rows are cleared before the new first page is applied, so a new search does
            // not mix with the previous results.
            if(activity.adapter != null){
                activity.adapter.clear();
            }

            List<AppInfo> items = (List<AppInfo>) msg.obj;

            if (items != null) {
                // requestedPage holds the number of items shown, not a page number. The total
                // comes from the StoreService singleton.
                activity.requestedPage = items.size();
                activity.totalCount = StoreService.getInstance().getSearchTotal();

                if (activity.adapter == null) {
                    activity.adapter = new AppInfoAdapter(activity, items);
                    activity.appListView.setAdapter(activity.adapter);
                    activity.adapter.setItemClickListener(activity.itemClickListener);
                } else {
                    activity.adapter.setItems(items);
                }
            } else {
                SingleToastUtil.makeToast(activity, "没有查询到数据！", Toast.LENGTH_LONG).show();
            }
            activity.progressLayout.setVisibility(View.GONE);
        }
        // 加载下一页
        else if (msg.what == 30) {
            // 加载下一页
            List<AppInfo> items = (List<AppInfo>) msg.obj;

            // pageIndex advances only on a non-null result, so a failed request is retried for the
            // same page. For example, with pageIndex 1 the next-page thread asks for "2", and a
            // success here moves pageIndex to 2.
            if (items != null) {
                activity.requestedPage = activity.requestedPage + items.size();
                activity.pageIndex++;

                if (activity.adapter == null) {
                    activity.adapter = new AppInfoAdapter(activity, items);
                    activity.appListView.setAdapter(activity.adapter);
                    activity.adapter.setItemClickListener(activity.itemClickListener);
                } else {
                    activity.adapter.addItems(items);
                }
            } else {
                SingleToastUtil.makeToast(activity, "没有查询到数据！", Toast.LENGTH_LONG).show();
            }
            // The footer, the loading flag and the progress view are reset on every outcome, so
            // further loads are not blocked after a failure.
            activity.footerLayout.setVisibility(View.GONE);
            activity.loading = false;
            activity.progressLayout.setVisibility(View.GONE);
        }

    }
}
