/*
 * Handles the results that arrive on the UI thread for the category app list. Message code 10
 * delivers the category list, 20 delivers the first page of apps and 30 delivers a further page.
 * The handler writes everything into the activity's shared fields: adapters, page counters, sort
 * mode and the flags that the sort and panel listeners read. Each branch creates an adapter lazily
 * if none exists and otherwise replaces or appends its items. Each app branch hides its loading
 * views whether or not data came back.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.adapter.android.shsmy.po.AppTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AppInfoAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AppTypeAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * Holds the owning activity so that results can be written straight into its fields and views.
 */
class AppListHandler extends Handler {
    final AppListActivity activity;

    AppListHandler(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 分类信息
        if (msg.what == 10) {
            // The sender is expected to put a List<AppTypeInfo> in obj, and the unchecked cast
            // relies on that. A null list skips the whole branch.
            List<AppTypeInfo> types = (List<AppTypeInfo>) msg.obj;
            activity.appTypes = types;
            if (activity.appTypes != null) {
                // The type adapter is built and attached only on the first category load. Later
                // category messages leave the existing adapter in place.
                if (activity.appAdapter == null) {
                    activity.appAdapter = new AppTypeAdapter(activity, activity.appTypes);
                    activity.typeList.setAdapter(activity.appAdapter);
                    activity.appAdapter.setItemClickListener(activity.footerClickListener);
                }

                // The first category becomes the current one. Its name goes into the title and its
                // id is used to request page 1 with the current sort order.
                if (types.size() > 0) {
                    activity.titleView.setText(types.get(0).getName());
                    activity.selectedTypeId = types.get(0).getId();

                    // 加载第一页
                    activity.pageIndex = 1;
                    activity.loadAppList(activity.pageIndex, activity.selectedTypeId, activity.sortOrder);
                } else {
                    SingleToastUtil.makeToast(activity, "没有查询到数据！", Toast.LENGTH_LONG).show();
                }

                // 完成分类加载
                activity.hasMore = true;

                // hasMore has just been set true, even for an empty list, and it now unlocks the
                // sort listeners and the panel toggle. initialized is set by
                // TogglePanelClickListener when the panel was tapped before the categories
                // arrived, so that panel now opens by itself.
                if (activity.initialized) {
                    activity.typeSwitcherLayout.setVisibility(View.VISIBLE);
                    activity.typeIcon.setImageResource(R.drawable.img_type_up);
                }
            }
        } 
        // 初始页面加载
        else if (msg.what == 20) {
            List<AppInfo> items = (List<AppInfo>) msg.obj;
            // A first page replaces what is shown, so old rows are cleared before the new list is
            // applied.
            if(activity.typeAdapter != null){
                activity.typeAdapter.clear();
            }
            
            if (items != null) {
                // lastLoadedPage holds a count of items, not a page number. For example, a first
                // page of 20 items sets it to 20. The total is read from the StoreService
                // singleton.
                activity.lastLoadedPage = items.size();
                
                //通过业务单例保存当前类别的数量
                activity.totalCount = StoreService.getInstance().getSortTotal();
                
                if (activity.typeAdapter == null) {
                    activity.typeAdapter = new AppInfoAdapter(activity, items);
                    // Sort order "usedcount" maps to mode 0 and every other order maps to mode 1.
                    // This is the same mapping the sort listeners use.
                    if(activity.sortOrder.equals("usedcount") ){
                        activity.typeAdapter.setMode(0);
                    }else{
                        activity.typeAdapter.setMode(1);
                    }
                    activity.appList.setAdapter(activity.typeAdapter);
                    activity.typeAdapter.setItemClickListener(activity.itemClickListener);
                } else {
                    activity.typeAdapter.setItems(items);
                }
                
                // An empty list still installs or refreshes the adapter, so the list shows empty,
                // and then the toast is shown.
                if(items.size()==0){
                    SingleToastUtil.makeToast(activity, "没有查询到数据！", Toast.LENGTH_LONG).show();
                }


            } else {
                SingleToastUtil.makeToast(activity, "没有查询到数据！", Toast.LENGTH_LONG).show();
            }
            activity.loadingLayout.setVisibility(View.GONE);
        }
        // 加载下一页
        else if (msg.what == 30) {
            // 加载下一页
            List<AppInfo> items = (List<AppInfo>) msg.obj;
            
            // The counter and pageIndex advance only when a list arrives. After a null result, the
            // next request asks for the same page again. For example, 20 shown items plus 20 new
            // ones gives 40.
            if (items != null) {
                activity.lastLoadedPage = activity.lastLoadedPage + items.size();
                activity.pageIndex++;

                if (activity.typeAdapter == null) {
                    activity.typeAdapter = new AppInfoAdapter(activity, items);
                    if(activity.sortOrder.equals("usedcount")){
                        activity.typeAdapter.setMode(0);
                    }else{
                        activity.typeAdapter.setMode(1);
                    }
                    activity.appList.setAdapter(activity.typeAdapter);
                    activity.typeAdapter.setItemClickListener(activity.itemClickListener);
                } else {
                    // Later pages are appended with addItems, while the first-page branch replaces
                    // items with setItems.
                    activity.typeAdapter.addItems(items);
                }
                
                if(items.size()==0){
                    SingleToastUtil.makeToast(activity, "没有查询到数据！", Toast.LENGTH_LONG).show();
                }
            } else {
                SingleToastUtil.makeToast(activity, "没有查询到数据！", Toast.LENGTH_LONG).show();
            }
            // Clearing loadingMore on every outcome, including failure, lets the next scroll start
            // another page load.
            activity.footerLayout.setVisibility(View.GONE);
            activity.loadingMore = false;
            activity.loadingLayout.setVisibility(View.GONE);
        }

    }

}
