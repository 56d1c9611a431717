/*
 * Maps one row of directory_category; the id code is the primary key.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the local event directory, keyed by its code.
 */
@DatabaseTable(tableName = "directory_category")
public class DirectoryCategory {

	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String name;

	/**
	 * Not a database column, so a category read through the DAO starts with this empty list;
	 * Directory.add fills it in memory.
	 */
	private List<DirectoryEntry> entryList = new ArrayList<DirectoryEntry>();

	public DirectoryCategory() {
	}

	public DirectoryCategory(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<DirectoryEntry> getEntryList() {
		return entryList;
	}
}
