/*
 * Holds one account row as eight Strings and a list of detail lines, with getters only.
 */
package mobi.welvoria.adapter.android.shsmy.po.pay;

import java.util.List;

/** A bound utility account in the pay list. */
public class PayItemInfo {
	private String payType;
	private String infoName;
	private String infoJc;
	private String infoId;
	private String hthHh;
	/**
	 * detail is a list of raw text lines and is null when absent.
	 */
	private List<String> detail;
	private String pay;
	/**
	 * apppId keeps its triple p, and so does its getter, getApppId.
	 */
	private String apppId;
	private String outtradeno;

	public String getPayType() {
		return payType;
	}

	public String getInfoName() {
		return infoName;
	}

	public String getInfoJc() {
		return infoJc;
	}

	public String getInfoId() {
		return infoId;
	}

	public String getHthHh() {
		return hthHh;
	}

	public List<String> getDetail() {
		return detail;
	}

	public String getPay() {
		return pay;
	}

	public String getApppId() {
		return apppId;
	}

	public String getOuttradeno() {
		return outtradeno;
	}
}
