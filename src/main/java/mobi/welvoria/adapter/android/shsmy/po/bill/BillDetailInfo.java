/*
 * Holds the sixteen fields, with their getters, that BillDetail_DF_Info and BillDetail_RQ_Info
 * both inherit. Only nextCopy has a setter, so every other field keeps the value deserialization
 * or reflection gave it.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

/** The fields every bill detail (water, electricity, gas) shares. */
public class BillDetailInfo {
	private String account;
	private String companyId;
	private String type;
	private String billId;
	private String detailId;
	private String month;
	private String prevMonth;
	private String nextMonth;
	private String detailType;
	private String address;
	/**
	 * amount is the only numeric field; it is a double that reads 0.0 when absent, while months
	 * and dates stay raw Strings.
	 */
	private double amount;
	private String lastPayDate;
	private String detailStatus;
	private String remark;
	/**
	 * nextCopy is the one value callers can replace after the detail is loaded.
	 */
	private String nextCopy;
	private String barcode;

	public String getAccount() {
		return account;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getType() {
		return type;
	}

	public String getBillId() {
		return billId;
	}

	public String getDetailId() {
		return detailId;
	}

	public String getMonth() {
		return month;
	}

	public String getPrevMonth() {
		return prevMonth;
	}

	public String getNextMonth() {
		return nextMonth;
	}

	public String getDetailType() {
		return detailType;
	}

	public String getAddress() {
		return address;
	}

	public double getAmount() {
		return amount;
	}

	public String getLastPayDate() {
		return lastPayDate;
	}

	public String getDetailStatus() {
		return detailStatus;
	}

	public String getRemark() {
		return remark;
	}

	public String getNextCopy() {
		return nextCopy;
	}

	public void setNextCopy(String nextCopy) {
		this.nextCopy = nextCopy;
	}

	public String getBarcode() {
		return barcode;
	}
}
