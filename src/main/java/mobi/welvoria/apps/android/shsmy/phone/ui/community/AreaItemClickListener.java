/*
 * Handles taps in the area list of the provider-list popup. A tap on an entry containing 全市 resets
 * the area, sort and community filters, reloads the provider list with sort code "0" and closes
 * the popup. Every tap, that one included, then loads the sub-categories for the tapped position.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.adapater.CategoryAdapter;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final ProviderListHandler holder;
    final CategoryAdapter adapter;

    AreaItemClickListener(ProviderListHandler holder, CategoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 仅处理"全市"
        if (this.holder.activity.categoryNames.get(position).contains("全市")) {
            // 设置默认文字以及默认参数
            this.holder.activity.regionText.setText("全市");
            this.holder.activity.queryParam = null;
            this.holder.activity.sortType = null;
            // societyCode is cleared before the parameter array below is built, so the task
            // receives null as its first argument.
            this.holder.activity.societyCode = null;
            // 由于选择"全市"，会顺便刷新列表而且会关闭弹出
            ProviderListTask task = new ProviderListTask(
                    this.holder.activity);
            String[] providerListParams = new String[]{
                    this.holder.activity.societyCode,
                    this.holder.activity.organCode,
                    String
                            .valueOf(this.holder.activity.startPage),
                    String
                            .valueOf(this.holder.activity.pageSize),
                    this.holder.activity.searchKeyword, "0"};
            task.execute(providerListParams);
            this.holder.activity.popupWindow.dismiss();
        }

        // This also runs after the popup has been dismissed above.
        this.holder.activity.loadSubCategory(adapter, position);
    }
}
