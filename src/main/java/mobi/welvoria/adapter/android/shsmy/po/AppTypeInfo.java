package mobi.welvoria.adapter.android.shsmy.po;

/** A store category: its id and name. */
public class AppTypeInfo {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
