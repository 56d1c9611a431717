package mobi.welvoria.adapter.android.shsmy.po;

/** A community on a district map picture. */
public class PicMapItemInfo {
	private String pic;
	private String county;
	private String name;
	private String code;

	public String getPic() {
		return pic;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
