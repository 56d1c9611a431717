/*
 * Builds the two-level filter tree for the provider list on a worker thread and reports back
 * through the activity's handler. run first resets the fixed options: two top categories, with
 * four distance entries under "附近". It then appends one category for each item the community
 * service returns, mapping each category to the names of its entries, while codeMap records a code
 * for each entry name. Finally it posts message 1 so the handler can fill the category list; when
 * the service returns null it posts message 2 first and then still posts message 1.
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

/**
 * 社区服务提供商列表Activity：异步加载行政区域树形结构数据的处理类
 */
class CSProviderCommunityDataLoader implements Runnable {

	final CSProviderListActivity activity;
	
	CSProviderCommunityDataLoader(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	/**
	 * Replaces every filter collection on the activity, so a repeated run starts from only the
	 * fixed entries instead of appending to old ones. "全市" maps to null, which marks a category
	 * that has no sub-list.
	 */
	private void initFilterOptions(){
		activity.categoryNames = new ArrayList<String>();
		activity.categoryNames.add("附近");
		activity.categoryNames.add("全市");
		
		activity.regionNames = new ArrayList<String>();
		activity.regionNames.add("500米");
		activity.regionNames.add("1000米");
		activity.regionNames.add("2000米");
		activity.regionNames.add("3000米");

		//构建过滤器值列表的树形结构
		activity.subCategoryMap = new HashMap<String,ArrayList<String>>();
		activity.codeMap = new HashMap<String,String>();

		activity.subCategoryMap.put("附近", activity.regionNames);
		activity.subCategoryMap.put("全市", null);
	}

	@Override
	public void run() {
		//初始化过滤器选项
		initFilterOptions();
		
		//获取过滤器树形结构结果数据
		CommunityQueryResultInfo cqri = CommunityService.getInstance().getCountryList();
		if(cqri != null){
			List<CommunityQueryResultItem> results = cqri.getData();
			int resultSize = results.size();
			//解析过滤器树形结构结果数据
			for(int i = 0; i < resultSize; i ++){
				//区域地址行政区域树形结构中的一个节点：以“地点类型”和列表显示
				CommunityQueryResultItem cqri_item = results.get(i);
				String name = cqri_item.getLb();
				List<CommunityInfo> ci_list = cqri_item.getList();
				
				activity.categoryNames.add(name);
				int infoSize = ci_list.size();
				// A fresh list is needed for each category because subCategoryMap keeps a
				// reference to it; reusing one list would make every category show the last
				// category's entries.
				activity.regionNames = new ArrayList<String>(); 
				
				for(int j = 0; j < infoSize; j ++){
					CommunityInfo ci = ci_list.get(j);
					activity.regionNames.add(ci.getName());
					// A "全部" entry is stored under its category name plus its own name, e.g.
					// category "X" with entry "全部" gives key "X全部", so such entries in different
					// categories keep separate codes. Other names are stored bare, so a later
					// duplicate name overwrites the earlier code.
					if(ci.getName().contains("全部")){
						activity.codeMap.put(name + ci.getName(), ci.getCode());
					}else{
						activity.codeMap.put(ci.getName(), ci.getCode());
					}
				}
				activity.subCategoryMap .put(name, activity.regionNames);
			}
		}else{
			Message message = new Message();
			message.what = 2;
			activity.uiHandler.sendMessage(message);
		}
		Message message = new Message();
		message.what = 1;
		activity.uiHandler.sendMessage(message);
	}

}
