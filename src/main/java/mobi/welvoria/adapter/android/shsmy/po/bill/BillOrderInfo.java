/*
 * Carries the fields of one payment order as plain text: account, order id and code, creation
 * time, price, organ code, sub-business type and a callback value. Each setter stores its argument
 * as given and each getter returns it, and all fields start null.
 */
package mobi.welvoria.adapter.android.shsmy.po.bill;

public class BillOrderInfo {
	private String account;
	private String callback;
	private String orderCode;
	/**
	 * The creation time is text, and no format is enforced here.
	 */
	private String orderCreateTime;
	private String orderId;
	/**
	 * The price is kept as a String, so any sum or comparison must parse it first.
	 */
	private String orderPrice;
	private String organCode;
	private String subBizType;

	public String getAccount() {
		return account;
	}

	public String getCallback() {
		return callback;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getOrderCreateTime() {
		return orderCreateTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public String getOrganCode() {
		return organCode;
	}

	public String getSubBizType() {
		return subBizType;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setOrganCode(String organCode) {
		this.organCode = organCode;
	}

	public void setSubBizType(String subBizType) {
		this.subBizType = subBizType;
	}
}
