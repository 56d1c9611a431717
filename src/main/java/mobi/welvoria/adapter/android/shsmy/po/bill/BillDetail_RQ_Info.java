/*
 * Adds one set of four String fields to the shared bill fields, each with a getter and a setter.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

/** Gas bill detail: readings, volume cost and price. */
public class BillDetail_RQ_Info extends BillDetailInfo {
	/**
	 * Readings, cost and price are raw text and null until set; the Prve spelling carries into
	 * getPrveNum.
	 */
	private String prveNum;
	private String nowNum;
	private String cost;
	private String price;

	public String getPrveNum() {
		return prveNum;
	}

	public void setPrveNum(String prveNum) {
		this.prveNum = prveNum;
	}

	public String getNowNum() {
		return nowNum;
	}

	public void setNowNum(String nowNum) {
		this.nowNum = nowNum;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
