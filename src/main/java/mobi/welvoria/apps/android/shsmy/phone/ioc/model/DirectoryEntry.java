package mobi.welvoria.apps.android.shsmy.phone.ioc.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An entry (event type) of the local directory, linked to its category by cateId.
 */
@DatabaseTable(tableName = "directory_entry")
public class DirectoryEntry {

	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String cateId;

	public DirectoryEntry() {
	}

	public DirectoryEntry(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}
}
