/*
 * Describes one service provider: name, contact details, address, rating, organisation codes and
 * region, service type, map position, next booking times and prompt texts. It is a plain holder:
 * setters store values unchanged and getters return them, with no checks between fields. toString
 * renders the fields and prints the booking-time array element by element.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

import java.util.Arrays;

public class CSProviderInfo {
	private String name;// 名字
	private String icon;// 图标
	private String code;// 编码
	private String address;// 地址
	private String constactPhone;// 联系电话

	private String contact;// 联系人
	/**
	 * score and discussCount are text, so sorting or averaging them requires parsing.
	 */
	private String score;// 评分
	private String discussCount;
	/**
	 * subscribe is an int that starts at 0; no other values are defined here.
	 */
	private int subscribe;// 是否预订
	private String organcode;// 机构代码
	private String organregion;// 机构地区
	private String servicetype;// 服务种类
	/**
	 * id, organcode and serviceCode are separate String fields, and nothing here ties them
	 * together.
	 */
	private String id;// 企业id
	private String county;
	private String serviceCode;// 服务类型代码
	/**
	 * The array is stored and returned by reference. getPreordertime hands back the same array
	 * setPreordertime received, so writes to its elements change this object.
	 */
	private String[] preordertime;// 下次预约时间
	/**
	 * latitude and longitude start at 0.0 and are not range-checked, so an unset position reads as
	 * 0.0, 0.0.
	 */
	private double latitude;// 纬度
	private double longitude;// 经度
	private String societyName;// 小区名字
	private String other3;// 其他，预订时间提示字符串
	private String orderPrompt;// 点击预订提示
	/**
	 * isNewOrgan is a String flag, like hasNewOrgan in AgencyDataInfo and CSRedCircleInfo.
	 */
	private String isNewOrgan;// 是否为新入驻机构

	/**
	 * Calls only Object's constructor, which leaves every object field null and the numeric fields
	 * at zero.
	 */
	public CSProviderInfo() {
		super();
	}

	public String getAddress() {
		return address;
	}

	public String getCode() {
		return code;
	}

	public String getConstactPhone() {
		return constactPhone;
	}

	public String getContact() {
		return contact;
	}

	public String getCounty() {
		return county;
	}

	public String getDiscussCount() {
		return discussCount;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getIsNewOrgan() {
		return isNewOrgan;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getOrderPrompt() {
		return orderPrompt;
	}

	public String getOrgancode() {
		return organcode;
	}

	public String getOrganregion() {
		return organregion;
	}

	public String getOther3() {
		return other3;
	}

	public String[] getPreordertime() {
		return preordertime;
	}

	public String getScore() {
		return score;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getServicetype() {
		return servicetype;
	}
	public String getSocietyName() {
		return societyName;
	}

	public int getSubscribe() {
		return subscribe;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setConstactPhone(String constactPhone) {
		this.constactPhone = constactPhone;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setDiscussCount(String discussCount) {
		this.discussCount = discussCount;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsNewOrgan(String isNewOrgan) {
		this.isNewOrgan = isNewOrgan;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderPrompt(String orderPrompt) {
		this.orderPrompt = orderPrompt;
	}

	public void setOrgancode(String organcode) {
		this.organcode = organcode;
	}

	public void setOrganregion(String organregion) {
		this.organregion = organregion;
	}

	public void setOther3(String other3) {
		this.other3 = other3;
	}

	public void setPreordertime(String[] preordertime) {
		this.preordertime = preordertime;
	}
	public void setScore(String score) {
		this.score = score;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}
	public void setSocietyName(String societyName) {
		this.societyName = societyName;
	}

	public void setSubscribe(int subscribe) {
		this.subscribe = subscribe;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the booking times as a bracketed list, or null when the array is
		// null. isNewOrgan is not part of the output, so it is absent wherever this text is
		// logged.
		return "CSProviderInfo [name=" + name + ", icon=" + icon + ", code="
				+ code + ", address=" + address + ", constactPhone="
				+ constactPhone + ", contact=" + contact + ", score=" + score
				+ ", discussCount=" + discussCount + ", subscribe=" + subscribe
				+ ", organcode=" + organcode + ", organregion=" + organregion
				+ ", servicetype=" + servicetype + ", id=" + id + ", county="
				+ county + ", serviceCode=" + serviceCode + ", preordertime="
				+ Arrays.toString(preordertime) + ", latitude=" + latitude
				+ ", longitude=" + longitude+ ", societyName=" + societyName + ", other3="
				+ other3 + ", orderPrompt=" + orderPrompt + "]";
	}
}
