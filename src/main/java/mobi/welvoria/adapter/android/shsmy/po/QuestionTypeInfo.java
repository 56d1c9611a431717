package mobi.welvoria.adapter.android.shsmy.po;

/** A question category; allType 1 marks the "all" entry the lists add. */
public class QuestionTypeInfo {
	private int id;
	private String name;
	private int allType;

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

	public void setAllType(int allType) {
		this.allType = allType;
	}

	/** The name, as the ask screen's type list shows it. */
	@Override
	public String toString() {
		return name;
	}
}
