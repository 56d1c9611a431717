/*
 * Adds two parallel sets of five String fields to the shared bill fields, one set prefixed top and
 * one prefixed low, each field with a getter and a setter.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

/** Electricity bill detail: peak (top) and valley (low) readings. */
public class BillDetail_DF_Info extends BillDetailInfo {
	/**
	 * Count, previous reading, current reading, cost and price are all raw text. Nothing here
	 * derives one from another, so any difference of readings or product of count and price must
	 * be parsed and worked out by the caller.
	 */
	private String topCount;
	/**
	 * Prve is the spelling of both the field and its accessors, getTopPrveNum and getLowPrveNum.
	 */
	private String topPrveNum;
	private String topNowNum;
	private String topCost;
	private String topPrice;
	/**
	 * The low set mirrors the top set name for name.
	 */
	private String lowCount;
	private String lowPrveNum;
	private String lowNowNum;
	private String lowCost;
	private String lowPrice;

	public String getTopCount() {
		return topCount;
	}

	public void setTopCount(String topCount) {
		this.topCount = topCount;
	}

	public String getTopPrveNum() {
		return topPrveNum;
	}

	public void setTopPrveNum(String topPrveNum) {
		this.topPrveNum = topPrveNum;
	}

	public String getTopNowNum() {
		return topNowNum;
	}

	public void setTopNowNum(String topNowNum) {
		this.topNowNum = topNowNum;
	}

	public String getTopCost() {
		return topCost;
	}

	public void setTopCost(String topCost) {
		this.topCost = topCost;
	}

	public String getTopPrice() {
		return topPrice;
	}

	public void setTopPrice(String topPrice) {
		this.topPrice = topPrice;
	}

	public String getLowCount() {
		return lowCount;
	}

	public void setLowCount(String lowCount) {
		this.lowCount = lowCount;
	}

	public String getLowPrveNum() {
		return lowPrveNum;
	}

	public void setLowPrveNum(String lowPrveNum) {
		this.lowPrveNum = lowPrveNum;
	}

	public String getLowNowNum() {
		return lowNowNum;
	}

	public void setLowNowNum(String lowNowNum) {
		this.lowNowNum = lowNowNum;
	}

	public String getLowCost() {
		return lowCost;
	}

	public void setLowCost(String lowCost) {
		this.lowCost = lowCost;
	}

	public String getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}
}
