package com.belvalin.wonserver.po.DB;

import java.io.Serializable;

/**
 * One service as the open API describes it (servicedetailbyappkey, servicelist). sId and sname
 * are the ids the dialog screens use; serviceId, serviceName and the rest are shown on the
 * description screen.
 */
public class DBServiceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String sId; // 服务ID
	private String sname; // 服务名称
	private String showInput; // "1" 时隐藏文字输入
	private String serviceId;
	private String serviceName;
	private String serviceURL;
	private String info; // 服务描述
	private String reference; // 所属应用
	private String secretKeyID;

	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getShowInput() {
		return showInput;
	}

	public void setShowInput(String showInput) {
		this.showInput = showInput;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceURL() {
		return serviceURL;
	}

	public void setServiceURL(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getSecretKeyID() {
		return secretKeyID;
	}

	public void setSecretKeyID(String secretKeyID) {
		this.secretKeyID = secretKeyID;
	}
}
