/*
 * Applies a choice from the filter popup of the provider list and reloads the list. The chosen
 * text decides the branch. Text containing 米 is a distance filter, run through ProviderFilterTask
 * with the user's coordinates. Text containing 全部 picks a sort code from codeMap under prefix plus
 * the text. Anything else is a community name looked up in codeMap. Each branch then closes the
 * popup.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final CopyOfCSProviderListActivity activity;
    /**
     * Raw list of the popup's labels; each entry is cast to String when tapped.
     */
    final ArrayList items;
    final String prefix;

    FilterItemClickListener(CopyOfCSProviderListActivity activity, ArrayList items, String prefix) {
        this.activity = activity;
        this.items = items;
        this.prefix = prefix;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedCategory = (String) items
                .get(position);
        // 检查选择的是否是"范围"
        if (this.activity.selectedCategory.contains("米")) {
            // 显示文字，方便理解
            this.activity.regionText.setText(this.activity.selectedCategory);
            // 记录范围参数，单位是公里
            int indexOfMi = this.activity.selectedCategory.indexOf("米");
            // The number before 米 is in metres: "500米" gives "500", which becomes 0.5 km and a
            // queryParam of "0.5". If the text before 米 is not a number, Double.valueOf throws
            // NumberFormatException.
            String tmp = this.activity.selectedCategory.substring(0, indexOfMi);

            Double m = Double.valueOf(tmp);
            Double km = m / 1000;
            this.activity.queryParam = String.valueOf(km);
            // 以经纬度，范围为搜索参数刷新列表
            ProviderFilterTask task = new ProviderFilterTask(
                    this.activity);
            // ProviderFilterTask receives the organ code, keyword, longitude, latitude and radius
            // in km, in that order.
            String[] filterParams = new String[]{
                    this.activity.organCode, this.activity.searchKeyword,
                    String.valueOf(this.activity.userLongitude),
                    String.valueOf(this.activity.userLatitude),
                    this.activity.queryParam};
            task.execute(filterParams);
        } else if (this.activity.selectedCategory.contains("全部")) {
            // 显示文字，方便理解
            this.activity.regionText.setText(prefix
                    + this.activity.selectedCategory);
            // 为全部排序，无范围限制
            this.activity.sortType = this.activity.codeMap.get(prefix
                    + this.activity.selectedCategory);

            // Clearing the distance and community filters makes the 全部 sort apply to the whole
            // list; societyCode is null when the array below is built.
            this.activity.queryParam = null;
            this.activity.societyCode = null;
            // 以排序类型为搜索参数刷新列表
            ProviderListTask task2 = new ProviderListTask(
                    this.activity);
            String[] providerListParams = new String[]{
                    this.activity.societyCode, this.activity.organCode,
                    String.valueOf(this.activity.startPage),
                    String.valueOf(this.activity.pageSize),
                    this.activity.searchKeyword, this.activity.sortType};
            task2.execute(providerListParams);
        } else {
            // 显示文字，方便理解
            this.activity.regionText
                    .setText(this.activity.selectedCategory);
            // 记录搜索的社区
            this.activity.queryParam = null;
            // A label missing from codeMap leaves societyCode null. The sort type chosen earlier
            // is kept and sent along.
            this.activity.societyCode = this.activity.codeMap
                    .get(this.activity.selectedCategory);
            // 以社区为搜索参数刷新列表
            ProviderListTask task = new ProviderListTask(
                    this.activity);
            String[] providerListParams = new String[]{
                    this.activity.societyCode, this.activity.organCode,
                    String.valueOf(this.activity.startPage),
                    String.valueOf(this.activity.pageSize),
                    this.activity.searchKeyword, this.activity.sortType};
            task.execute(providerListParams);
        }
        // 关闭浮动窗口，结束筛选
        this.activity.popupWindow.dismiss();
    }
}
