package mobi.welvoria.adapter.android.shsmy.po.community;

/** A community (社区): code, name and county; tel is shown on the community tab. */
public class CommunityInfo {
	private String code;
	private String name;
	private String county;
	private String tel;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getCounty() {
		return county;
	}

	public String getTel() {
		return tel;
	}
}
