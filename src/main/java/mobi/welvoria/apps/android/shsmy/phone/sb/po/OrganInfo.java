/*
 * Plain data object for one organ record. It holds name, code, address, region code and name,
 * default affair name and code, proxy-service setting, booking prompt, and a list of OrderTimeInfo
 * appointment times. Getters and setters store and return values without checks, and every field
 * starts null.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.po;

import java.util.List;

public class OrganInfo {
	private String organname;// 机构名称
	private String organcode;// 机构代码
	private String address;// 机构地址
	private String organregion;// 机构行政区域编码
	private String organregionname;// 机构行政区域名称
	private String defaffirsname;// 默认事项名称
	private String defaffirscode;// 默认事项编码
	/**
	 * Kept as a String, so callers compare text rather than test a boolean.
	 */
	private String proxyService;// 是否提供代预约服务
	private String orderPrompt;// 预约提示
	/**
	 * Stays null until set, so readers must check it before iterating.
	 */
	private List<OrderTimeInfo> appointmenttime = null;

	public String getAddress() {
		return address;
	}

	public List<OrderTimeInfo> getAppointmenttime() {
		return appointmenttime;
	}

	public String getDefaffirscode() {
		return defaffirscode;
	}

	public String getDefaffirsname() {
		return defaffirsname;
	}

	public String getOrderPrompt() {
		return orderPrompt;
	}

	public String getOrgancode() {
		return organcode;
	}

	public String getOrganname() {
		return organname;
	}

	public String getOrganregion() {
		return organregion;
	}

	public String getOrganregionname() {
		return organregionname;
	}

	public String getProxyService() {
		return proxyService;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppointmenttime(List<OrderTimeInfo> appointmenttime) {
		this.appointmenttime = appointmenttime;
	}

	public void setDefaffirscode(String defaffirscode) {
		this.defaffirscode = defaffirscode;
	}

	public void setDefaffirsname(String defaffirsname) {
		this.defaffirsname = defaffirsname;
	}

	public void setOrderPrompt(String orderPrompt) {
		this.orderPrompt = orderPrompt;
	}

	public void setOrgancode(String organcode) {
		this.organcode = organcode;
	}

	public void setOrganname(String organname) {
		this.organname = organname;
	}

	public void setOrganregion(String organregion) {
		this.organregion = organregion;
	}

	public void setOrganregionname(String organregionname) {
		this.organregionname = organregionname;
	}

	public void setProxyService(String proxyService) {
		this.proxyService = proxyService;
	}

	/**
	 * Prints every field; the appointment list appears through its own toString, and null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		return "OrganInfo [organname=" + organname + ", organcode="
				+ organcode + ", address=" + address + ", organregion="
				+ organregion + ", organregionname=" + organregionname
				+ ", defaffirsname=" + defaffirsname + ", defaffirscode="
				+ defaffirscode + ", proxyService=" + proxyService
				+ ", orderPrompt=" + orderPrompt + ", appointmenttime="
				+ appointmenttime + "]";
	}

}
