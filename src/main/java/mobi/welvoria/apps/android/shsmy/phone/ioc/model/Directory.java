/*
 * Holds a static, in-memory list of three categories with three entries each. initializeDirectory
 * rebuilds the list from scratch on every call, so repeated calls don't duplicate it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed directory of event categories and types that MenuDataService writes to the local database.
 */
public class Directory {

	private static List<DirectoryCategory> categoryList = new ArrayList<DirectoryCategory>();

	public static void initializeDirectory() {
		categoryList = new ArrayList<DirectoryCategory>();
		add("01", "市容环境", new String[] { "0101", "暴露垃圾", "0102", "乱张贴", "0103", "道路不洁" });
		add("02", "设施管理", new String[] { "0201", "路灯损坏", "0202", "井盖缺失", "0203", "道路破损" });
		add("03", "街面秩序", new String[] { "0301", "违章停车", "0302", "占道经营", "0303", "违章搭建" });
	}

	private static void add(String id, String name, String[] entries) {
		DirectoryCategory category = new DirectoryCategory(id, name);
		// Entries come as id,name pairs: six strings give three DirectoryEntry objects, and an odd
		// trailing string would be ignored. cateId is left unset.
		for (int i = 0; i + 1 < entries.length; i += 2) {
			category.getEntryList().add(new DirectoryEntry(entries[i], entries[i + 1]));
		}
		categoryList.add(category);
	}

	public static List<DirectoryCategory> getCategoryList() {
		return categoryList;
	}
}
