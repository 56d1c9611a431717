/*
 * Holds one group entry; checked starts false and changes only through setChecked, and id reads 0
 * until it is set.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

/** A bill group (我家/父母/房东/朋友). */
public class GroupInfo {
	private int id;
	private String name;
	private boolean checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
