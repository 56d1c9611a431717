/*
 * Describes one bill: identifiers, the issuing company, amounts, status strings and an HTML
 * detail. It also holds a list of further BillInfo entries, so a bill can contain sub-bills of the
 * same type. Two booleans, checked and hasOrdered, carry selection and ordering state next to the
 * data. Getters and setters only store and return values; nothing here validates or links them.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

import java.util.List;

public class BillInfo {
	private String billId;
	/**
	 * bill and amount are doubles that start at 0.0, so an unset amount cannot be told apart from
	 * a real zero.
	 */
	private double bill;
	private int groupId;
	private String companyId;
	private String companyName;
	private String barcode;
	private String time;
	private String month;
	private String type;
	private String account;//户号
	/**
	 * orderStatus is a String while hasOrdered is a boolean; the class keeps both and does not
	 * derive one from the other.
	 */
	private String orderStatus;//是否可订阅
	private double amount;
	private String detail;//详情html
	private String detailId;//单单元账单详情id

	private String billStatus;//缴费状态
	private String detailStatus;//单元账单缴费状态

	private String detailType;//单元账单类型(医疗、公用、地税)
	/**
	 * Nested entries of the same type, null until setList is called. setList keeps the caller's
	 * list object itself, so later changes to that list show through getList.
	 */
	private List<BillInfo> list;
	/**
	 * Starts false; only setChecked changes it.
	 */
	private boolean checked;
	private boolean hasOrdered;//是否已经订阅缴费
	
	public String getAccount() {
		return account;
	}
	public double getAmount() {
		return amount;
	}

	public String getBarcode() {
		return barcode;
	}
	public double getBill() {
		return bill;
	}
	
	public String getBillId() {
		return billId;
	}

    public String getBillStatus() {
        return billStatus;
    }

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}
	
	public String getDetail() {
		return detail;
	}

	public String getDetailId() {
		return detailId;
	}

    public String getDetailStatus() {
        return detailStatus;
    }

    public String getDetailType() {
        return detailType;
    }

	public int getGroupId() {
		return groupId;
	}

	public List<BillInfo> getList() {
		return list;
	}

	public String getMonth() {
		return month;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getTime() {
		return time;
	}
	public String getType() {
		return type;
	}

	public boolean isChecked() {
		return checked;
	}
	
	/**
	 * Named isHasOrdered so the boolean hasOrdered follows the is-prefix getter pattern used for
	 * booleans.
	 */
	public boolean isHasOrdered() {
		return hasOrdered;
	}
	public void setAccount(String account) {
		this.account = account;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setBill(double bill) {
		this.bill = bill;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

	public void setDetailStatus(String detailStatus) {
		this.detailStatus = detailStatus;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setHasOrdered(boolean hasOrdered) {
		this.hasOrdered = hasOrdered;
	}

	public void setList(List<BillInfo> list) {
		this.list = list;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}
}
