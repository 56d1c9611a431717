/*
 * Reacts to a tap in the first-level category list of the filter popup. Picking "全市" clears all
 * location codes, queries the whole city with sort type "0" and closes the popup. Every tap, "全市"
 * included, then lets the activity show the sub-categories for the tapped position.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.AdapterView;

import mobi.welvoria.apps.android.shsmy.phone.adapater.CategoryAdapter;

/**
 * 社区服务提供商列表Activity：为“地点类型”弹出区域List项提供树形结构展示点击动作效果
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryAdapter adapter;
	/**
	 * The handler that built this listener; the activity is reached through its field.
	 */
	final ResultHandler parent;
	
	CityItemClickListener(ResultHandler resultHandler,
			CategoryAdapter listAdapter) {
        parent = resultHandler;
		adapter = listAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent_, View v, int position, long id) {
		// Positions line up with categoryNames because the adapter was built from that same list.
		String regionName = parent.activity.categoryNames.get(position);
        // 如果选择了“全市”时，调整“地点类型”的文字展示以及获取服务提供商信息列表
		if(regionName.contains("全市")){
			parent.activity.communityNameView.setText("全市");
			
			parent.activity.areaCode = null;
			parent.activity.sortType = null;
			parent.activity.societyCode = null;
			String[] params = {parent.activity.societyCode, parent.activity.agencyCode, String.valueOf(parent.activity.pageIndex),
					String.valueOf(parent.activity.pageSize), parent.activity.searchKeyword, "0"};
			new ProviderListLoadTask(parent.activity).execute(params);
			parent.activity.filterPopup.dismiss();
		}

		// Also runs after the popup was dismissed for "全市"; that category maps to null in
		// subCategoryMap.
		parent.activity.showSubCategories(adapter,position);
	}

}
