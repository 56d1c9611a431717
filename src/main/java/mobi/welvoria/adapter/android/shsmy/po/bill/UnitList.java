package mobi.welvoria.adapter.android.shsmy.po.bill;

import java.util.List;

/** The paying units of one bill type (water, electricity, gas). */
public class UnitList {
	private String type;
	private String name;
	private String alipayAppId;
	private List<UnitInfo> list;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getAlipayAppId() {
		return alipayAppId;
	}

	public List<UnitInfo> getList() {
		return list;
	}
}
